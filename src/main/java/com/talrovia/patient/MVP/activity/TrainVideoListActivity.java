package com.talrovia.patient.MVP.activity;

import com.talrovia.patient.activity.TrainVideoActivity;

/**
 * CBT-I 训练视频 list, opened without extras from pushes, shortcuts, tasks, ads and reports. It is
 * TrainVideoActivity (the training course with its video list, intro and tips pages), which serves
 * under this name.
 */
public class TrainVideoListActivity extends TrainVideoActivity {
}
