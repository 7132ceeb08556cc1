/*
 * Zero-argument action holding one captured target in c and a kind in b. Each kind casts the
 * target to its expected type and performs a single read, check, or side effect, such as reading
 * or copying state values, deactivating a view model, combining descriptors, preparing the cache
 * directory, or closing a resource. A target whose type does not match the kind fails with
 * ClassCastException when invoke runs.
 */
package androidx.compose.runtime;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import animation.core.AnimationState;
import app.request.BaseViewModel;
import basics.LazyValue;
import basics.UnitResult;
import counting.CountHolder;
import descriptors.Descriptor;
import functions.Action0;
import geometry.ActionEvent;
import geometry.Bounds;
import imaging.Bitmaps;
import app.home.NewsMenuViewModel;
import nodes.StateNode;
import providers.ValueProvider;
import resources.CloseableResource;
import serialization.GeneratedDescriptor;
import utils.DescriptorUtils;

import java.io.File;

public final class n_2 implements Action0 {
    public final int b;
    public final Object c;

    public n_2(Object target, int kind) {
        b = kind;
        c = target;
    }

    @Override
    public final Object invoke() {
        final Object target = this.c;
        switch (b) {
            case 0: {
                // Returns whatever R() gives on the captured o_2.
                return ((o_2) target).R();
            }
            case 1: {
                return androidx.lifecycle.k0_2.c((androidx.lifecycle.v0_2) target);
            }
            case 2: {
                long packed = ((ActionEvent) ((AnimationState) target).getValue()).packedValue;
                // Wraps the packed long in a fresh ActionEvent rather than returning the animated
                // value object itself.
                return new ActionEvent(packed);
            }
            case 3: {
                // True only for a positive count, so a count of 0 or any negative value yields
                // false.
                return ((r3_2) ((CountHolder) target).count).getIntValue() > 0;
            }
            case 4: {
                // Negates isSet, so an unset node yields true.
                return !((StateNode) target).isSet();
            }
            case 5: {
                ((BaseViewModel) target).setActive(false);
                return UnitResult.INSTANCE;
            }
            case 6: {
                final GeneratedDescriptor descriptor = (GeneratedDescriptor) target;
                // Combines the descriptor with the array held by its lazy value. The getValue call
                // forces that lazy value on first use.
                return DescriptorUtils.combine(descriptor, (Descriptor[]) ((LazyValue) descriptor.lazyDescriptors).getValue());
            }
            case 7: {
                return (Bounds) target;
            }
            case 8: {
                // Returns the list currently held by the view model's items state at the time of
                // the call.
                return (SnapshotStateList) ((State) ((NewsMenuViewModel) target).items).getValue();
            }
            case 9: {
                // The read of Bitmaps.defaultConfig is unused.
                Bitmap.Config config = Bitmaps.defaultConfig;
                File file = ((Context) target).getCacheDir();
                if (file == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                // The mkdirs result is ignored, so the directory is returned even when it could
                // not be created.
                file.mkdirs();
                return file;
            }
            case 10: {
                return ((ValueProvider) target).provide();
            }
            default: {
                ((CloseableResource) target).close();
                return UnitResult.INSTANCE;
            }
        }
    }
}
