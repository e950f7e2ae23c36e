/*
 * Checks that ending a frame queues the frame's buffers with a fence from the device as one
 * pending recycle entry and clears the used list, and that a second call on the empty frame queues
 * nothing.
 */
package me.ralsalix.framefix.mixin;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.GpuDevice;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.StagedVertexBuffer.GpuBufferPool.PendingRecycle;

public class GpuBufferPoolMixinTest {

    private final List<GpuBuffer> usedThisFrame = new ArrayList<>();
    private final List<PendingRecycle> pendingRecycle = new ArrayList<>();

    public void testEndFrameQueuesBuffersBehindFence() throws Exception {
        GpuBufferPoolMixin pool = new GpuBufferPoolMixin();
        // Fills each mixin field from this test's field of the same name, so the pool works on
        // these lists; a mixin field with no match here throws.
        for(Field field : GpuBufferPoolMixin.class.getDeclaredFields()) {
            field.setAccessible(true);
            field.set(pool, GpuBufferPoolMixinTest.class.getDeclaredField(field.getName()).get(this));
        }
        // Relies on the mixin declaring one method, since getDeclaredMethods returns methods in no
        // set order.
        Method endFrame = GpuBufferPoolMixin.class.getDeclaredMethods()[0];
        endFrame.setAccessible(true);
        List<GpuBuffer> buffers = List.of(new GpuBuffer(), new GpuBuffer());
        Object fence = new Object();
        this.usedThisFrame.addAll(buffers);
        // Any use of the null original or empty frame device fails.
        endFrame.invoke(pool, (GpuDevice) () -> () -> fence, null);
        endFrame.invoke(pool, null, null);
        assert this.pendingRecycle.equals(List.of(new PendingRecycle(buffers, fence)));
        assert this.usedThisFrame.isEmpty();
    }

}
