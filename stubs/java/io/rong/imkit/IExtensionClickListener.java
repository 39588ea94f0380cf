// Stand-in for the RongCloud IMKit 2.x-4.x API (not served): what the input extension (RongExtension) reports.
package io.rong.imkit;

import android.net.Uri;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.rong.imkit.plugin.IPluginModule;

import java.util.List;

public interface IExtensionClickListener extends TextWatcher, View.OnKeyListener {
    void onSendToggleClick(View view, String text);

    void onImageResult(List<Uri> list, boolean origin);

    void onLocationResult(double latitude, double longitude, String poi, Uri thumb);

    void onSwitchToggleClick(View view, ViewGroup inputBoard);

    void onVoiceInputToggleTouch(View view, MotionEvent event);

    void onEmoticonToggleClick(View view, ViewGroup extensionBoard);

    void onPluginToggleClick(View view, ViewGroup extensionBoard);

    void onMenuClick(int root, int sub);

    void onEditTextClick(EditText editText);

    void onPluginClicked(IPluginModule pluginModule, int position);

    void onExtensionExpanded(int height);

    void onExtensionCollapsed();
}
