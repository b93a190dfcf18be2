// Stand-in for com.google.ar.sceneform.rendering.ModelRenderable (Sceneform is not served by any
// Maven registry, and there is no renderer here): a loaded 3D model. The model file is not read;
// build() completes its future with a ModelRenderable on the main thread, as loading does.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CompletableFuture;

public class ModelRenderable {

    private ModelRenderable() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder setSource(Context context, Uri sourceUri) {
            return this;
        }

        /**
         * Completes even with no source set; Sceneform's build() then fails.
         */
        public CompletableFuture<ModelRenderable> build() {
            final CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    future.complete(new ModelRenderable());
                }
            });
            return future;
        }
    }
}
