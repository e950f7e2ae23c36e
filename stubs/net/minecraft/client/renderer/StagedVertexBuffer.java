// Stand-in for the game's StagedVertexBuffer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import java.util.List;

public class StagedVertexBuffer {
    public static class GpuBufferPool {
        public record PendingRecycle(List<GpuBuffer> buffers, Object fence) {
        }
    }
}
