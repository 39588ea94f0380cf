// Stand-in for textUtilsLib (not served): a tap on a #topic# span.
package com.shuyu.textutillib.listener;

import com.shuyu.textutillib.model.TopicModel;

public interface SpanTopicCallBack {
    void onClick(TopicModel model);
}
