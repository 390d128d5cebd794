/*
 * An AppCompatActivity base that sets up its view, then, once the model has loaded, adds the one
 * fragment it creates into its container (a restored activity gets it back by itself).
 */
package T8;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.concurrent.CompletableFuture;

public abstract class SingleFragmentActivity extends AppCompatActivity {
    protected final String tag = getClass().getName();
    private final CompletableFuture<?> asyncAccess;
    private final int containerId;

    protected SingleFragmentActivity(CompletableFuture<?> asyncAccess, int containerId) {
        this.asyncAccess = asyncAccess;
        this.containerId = containerId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSetupView(savedInstanceState);
        if (savedInstanceState != null) return;
        Handler main = new Handler(Looper.getMainLooper());
        asyncAccess.thenRun(() -> main.post(() -> {
            if (isDestroyed()) return;
            getSupportFragmentManager().beginTransaction()
                    .add(containerId, createFragment(savedInstanceState), tag)
                    .commitNowAllowingStateLoss();
        }));
    }

    protected abstract void onSetupView(Bundle savedInstanceState);

    protected abstract Fragment createFragment(Bundle savedInstanceState);
}
