// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves; written for
// this project from its callers. The request goes through the activity's result registry
// (ActivityResultContracts.RequestMultiplePermissions): permissions held already answer at once,
// others are asked with Activity.requestPermissions, and the user's answer
// (onRequestPermissionsResult) emits one Permission each, or one for all of them (combined).
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireActivity());
    }

    /** One Permission per name, in order, once the user has answered. */
    public Observable<Permission> requestEach(String... permissions) {
        return request(false, permissions);
    }

    /** One Permission for all the names, granted when each of them is. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return request(true, permissions);
    }

    private Observable<Permission> request(boolean combined, String... permissions) {
        return Observable.create(emitter -> {
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(
                    "rxpermissions#" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        boolean all = true;
                        for (String name : permissions) {
                            boolean granted = Boolean.TRUE.equals(result.get(name));
                            all &= granted;
                            if (!combined) {
                                emitter.onNext(new Permission(granted));
                            }
                        }
                        if (combined) {
                            emitter.onNext(new Permission(all));
                        }
                        emitter.onComplete();
                        launcher[0].unregister();
                    });
            launcher[0].launch(permissions);
        });
    }
}
