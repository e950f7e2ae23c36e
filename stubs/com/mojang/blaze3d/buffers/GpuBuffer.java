// Stand-in for the game's GpuBuffer.
package com.mojang.blaze3d.buffers;

public class GpuBuffer {
}
