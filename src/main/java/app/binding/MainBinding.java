/*
 * Binding for the main screen layout, which holds a toolbar, its title, a container and a bottom
 * navigation view, all found by id and passed to MainBindingBase. It watches no observables,
 * accepts variable id 1 without keeping the value, and its executeBindings only clears the flags.
 * So binding writes nothing to the views, and hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvebex.livechat.R;

import main.callbacks.MainViewModel;

public class MainBinding extends MainBindingBase {
    /**
     * Slots 1 to 4 are filled by id; slot 0, the root LinearLayout, is left for mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tb_title, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.navigation, 4);
    }
    public long dirtyFlags = -1L;
    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is registered for change tracking; the views go to
        // MainBindingBase, whose field is used as this.container below.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (BottomNavigationView) bindings[4]
                , (TextView) bindings[2]
                , (Toolbar) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The first-bind bit 0x2 keeps hasPendingBindings true until the scheduled
            // executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = false;
        if (1 == variableId) {
            result = true;
            // the view model is not bound to any view
            MainViewModel viewModel = (MainViewModel) variable;
        }
        return result;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, as no registration slot exists.
        return false;
    }
   
}
