/*
 * Gives a fragment's view models: P_2.a(fragment).a(SomeModel.class).
 */
package androidx.lifecycle;

import androidx.fragment.app.Fragment;

public final class P_2 {
    private final ViewModelProvider provider;

    private P_2(ViewModelProvider provider) {
        this.provider = provider;
    }

    public static P_2 a(Fragment fragment) {
        return new P_2(new ViewModelProvider(fragment, new ViewModelProvider.NewInstanceFactory()));
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
