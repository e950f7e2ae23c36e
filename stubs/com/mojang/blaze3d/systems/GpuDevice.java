// Stand-in for the game's GpuDevice.
package com.mojang.blaze3d.systems;

public interface GpuDevice {
    CommandEncoder createCommandEncoder();

    interface CommandEncoder {
        Object createFence();
    }
}
