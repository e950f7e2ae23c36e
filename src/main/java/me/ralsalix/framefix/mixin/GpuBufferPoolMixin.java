package me.ralsalix.framefix.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.GpuDevice;

import java.util.List;

import net.minecraft.client.renderer.StagedVertexBuffer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Replaces the pool's endFrame so that the buffers used this frame are queued for recycling
 * behind a fence, without running the original method.
 */
@Mixin(StagedVertexBuffer.GpuBufferPool.class)
public class GpuBufferPoolMixin {

    @Shadow @Final private List<GpuBuffer> usedThisFrame;
    @Shadow @Final private List<StagedVertexBuffer.GpuBufferPool.PendingRecycle> pendingRecycle;

    /**
     * original is never called, so the pool's own endFrame body never runs.
     */
    @WrapMethod(method="endFrame")
    private void keepAvailableBuffers(GpuDevice device, Operation<Void> original) {
        // An empty frame queues nothing and creates no fence.
        if(!this.usedThisFrame.isEmpty()) {
            // Copy before the clear below, or the queued entry would hold the emptied list; each
            // entry pairs these buffers with a fence created at frame end.
            this.pendingRecycle.add(new StagedVertexBuffer.GpuBufferPool.PendingRecycle(List.copyOf(this.usedThisFrame), device.createCommandEncoder().createFence()));
            this.usedThisFrame.clear();
        }
    }

}
