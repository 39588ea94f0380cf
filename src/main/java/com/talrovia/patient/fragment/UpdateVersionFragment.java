/*
 * Shows a version-update prompt for an IndexModel.VersionBean passed in the arguments and reports
 * the user's choice to a host Callback. onAttach keeps the host as the Callback only when it
 * implements the interface; without one, clicks and downloads do nothing. The OK click goes
 * through UpdateVersionFragmentPermissionsDispatcher, which calls downLoad once the storage
 * permission is held. downLoad starts DownAPKService with the model's URL. askPermissionFailed and
 * askPerMissionAgain are the dispatcher's responses to a denied request.
 */
package com.talrovia.patient.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrovia.common_lib.CommentUtil;
import com.talrovia.patient.MVP.model.IndexModel;
import com.talrovia.patient.R;
import com.talrovia.patient.service.DownAPKService;
import com.talrovia.patient.view.dialog.AlertDialog;

public class UpdateVersionFragment extends Fragment {
    /**
     * Argument key under which newInstance stores the parcelable model and onCreate reads it back.
     */
    private static final String EXTRA_MODEL = "EXTRA_MODEL";
    @BindView(R.id.main_version_show)
    LinearLayout mainVersionShow;
    @BindView(R.id.main_version_content)
    TextView mainVersionContent;
    private IndexModel.VersionBean model;


    public static UpdateVersionFragment newInstance(IndexModel.VersionBean model) {
        UpdateVersionFragment fragment = new UpdateVersionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MODEL, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null when the host does not implement Callback, and cleared again in onDetach.
     */
    private Callback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            this.callback = ((Callback) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless the fragment was made through newInstance, so this line
        // needs that factory.
        this.model = getArguments().getParcelable(EXTRA_MODEL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_version, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The model's text can be shown only after ButterKnife has bound the views, and the model
        // must not be null.
        mainVersionContent.setText(model.getContentString());
    }

    /**
     * Returns without doing anything when the fragment is detached or has no callback. When
     * CommentUtil.checkNetwork is true, it starts the download and notifies the host at once.
     * Otherwise it shows a non-cancelable confirmation dialog. Only the positive button starts the
     * download, but both buttons call onUpdateVersionClickOk.
     */
    void downLoad(final IndexModel.VersionBean model) {
        if (getContext() == null || callback == null) {
            return;
        }
        if (CommentUtil.checkNetwork(getContext())) {
            startDownloadApkService(model.url);
            callback.onUpdateVersionClickOk();
        } else {
            new AlertDialog(getContext(), 0)
                    .builder()
                    .setTitle("提示")
                    .setMsg("当前不上WIFI环境，确认要更新吗？")
                    .setCancelable(false)
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startDownloadApkService(model.url);
                            callback.onUpdateVersionClickOk();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onUpdateVersionClickOk();
                        }
                    })
                    .show();
        }
    }

    private void startDownloadApkService(String url) {
        // A URL containing "baidu" only shows a toast; the download service is not started for it.
        if (url.contains("baidu")) {
            CommentUtil.showSingleToast(getContext(), "baidu");
        } else {
            // The URL reaches DownAPKService as the "url" extra.
            Intent intent = new Intent(getContext(), DownAPKService.class);
            intent.putExtra("url", url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().startService(intent);
            } else {
                getContext().startService(intent);
            }
        }
    }

    void askPermissionFailed() {
        CommentUtil.showSingleToast(getContext(), "获取权限失败");
    }

    void askPerMissionAgain() {
        CommentUtil.openSettingPermission(getContext());
    }

    /**
     * Clicks are ignored while no callback is attached.
     */
    @OnClick({R.id.main_version_ok_click, R.id.main_version_close_click})
    public void onClickView(View view) {
        if (callback == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.main_version_close_click:
                callback.onUpdateVersionClickClose();
                break;
            case R.id.main_version_ok_click:
                // The OK click goes through the dispatcher rather than calling downLoad directly,
                // so the storage permission is checked or requested first.
                UpdateVersionFragmentPermissionsDispatcher.downLoadWithPermissionCheck(UpdateVersionFragment.this, model);
                break;
        }
    }

    /**
     * The host must implement this interface to learn whether the user closed the prompt or
     * accepted the update.
     */
    public interface Callback {
        void onUpdateVersionClickClose();

        void onUpdateVersionClickOk();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result so the dispatcher can run or drop its pending download.
        UpdateVersionFragmentPermissionsDispatcher.onRequestPermissionsResult(UpdateVersionFragment.this, requestCode, grantResults);
    }
}
