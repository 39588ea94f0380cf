/*
 * Keeps a ViewPager page empty until the page first becomes visible, then builds the fragment
 * class named in the arguments and adds it as a child of a bare FrameLayout. The visible hint can
 * arrive before or after onCreateView, so both places try to load. loadRealFragment turns the
 * second attempt into a no-op, and every later hint is passed on to the child.
 */
package com.talrovia.patient.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.talrovia.patient.R;

/**
 * 懒加载外壳：放进 ViewPager 后，页面第一次对用户可见时才创建真正的 Fragment 并放进来，
 * 之后把可见状态转给它。
 */
public class LazyLoadFragment extends Fragment {

    private static final String KEY_FRAGMENT_CLASS = "lazy_fragment_class";

    private FrameLayout container;
    private Fragment realFragment;

    public static LazyLoadFragment newInstance(Class<? extends Fragment> fragmentClass) {
        LazyLoadFragment fragment = new LazyLoadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_CLASS, fragmentClass.getName());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        container.setId(R.id.lazy_load_container);
        // After recreation the child manager already holds the restored child in this container,
        // so picking it up here stops loadRealFragment from adding a second one.
        realFragment = getChildFragmentManager().findFragmentById(R.id.lazy_load_container);
        if (getUserVisibleHint()) {
            loadRealFragment();
        }
        return container;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreateView is only recorded, and onCreateView does the
        // loading then.
        if (isVisibleToUser && container != null) {
            loadRealFragment();
        }
        if (realFragment != null) {
            realFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    private void loadRealFragment() {
        if (realFragment != null || getArguments() == null) {
            return;
        }
        realFragment = getChildFragmentManager().getFragmentFactory()
                .instantiate(requireContext().getClassLoader(), getArguments().getString(KEY_FRAGMENT_CLASS));
        // Committed synchronously so the child exists before setUserVisibleHint passes the hint on
        // to it.
        getChildFragmentManager().beginTransaction()
                .add(R.id.lazy_load_container, realFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        container = null;
    }
}
