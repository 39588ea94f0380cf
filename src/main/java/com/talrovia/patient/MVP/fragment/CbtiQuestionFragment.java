/*
 * Shows one quiz question with its options and accepts a single answer. The question and an isDone
 * flag come from the arguments. The first tap sets the flag, marks the tapped option wrong or
 * right, and also marks the option matching right_key. It then stores the chosen key in
 * question.user_answer and passes the question to the host CbtiQuestionActivity. When the fragment
 * starts with isDone "Y", it redraws the same marks from the stored answer and ignores further
 * taps.
 */
package com.talrovia.patient.MVP.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrovia.patient.MVP.activity.CbtiQuestionActivity;
import com.talrovia.patient.MVP.model.CbtiQuestionData;
import com.talrovia.patient.R;
import com.talrovia.patient.adapter.recyclerview.QuestionOptionAdapter;

public class CbtiQuestionFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.question_list)
    RecyclerView question_list;
    private Unbinder unbinder;
    private QuestionOptionAdapter adapter;

    private CbtiQuestionActivity activity;
    private CbtiQuestionData.Question question;
    /**
     * Holds "N" until answered; this field and its copy in the arguments are set to "Y" together,
     * so a fragment recreated from its arguments starts answered.
     */
    private String isDone = "N";



    public static CbtiQuestionFragment newInstance(CbtiQuestionData.Question question, String isDone) {

        Bundle args = new Bundle();
        args.putSerializable("question", question);
        args.putString("isDone", isDone);
        CbtiQuestionFragment fragment = new CbtiQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only this host gets answers; with any other host, done is never called.
        if (context instanceof CbtiQuestionActivity){
            activity = (CbtiQuestionActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cbti_question, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this,view);
        if (getArguments() != null) {
            question = (CbtiQuestionData.Question) getArguments().getSerializable("question");
            isDone = getArguments().getString("isDone");
        }
        // Without a question, the title and list stay empty and no click listener is set.
        if (question != null){
            tv_title.setText(question.question_title);

            adapter = new QuestionOptionAdapter(question);
            question_list.setLayoutManager(new LinearLayoutManager(getContext()));
            question_list.setAdapter(adapter);


            adapter.setOnItemClickListener(new QuestionOptionAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                    // Taps after the first answer are ignored.
                    if (isDone.equals("Y")){
                        return;
                    }
                    isDone = "Y";
                    if (getArguments() != null) {
                        getArguments().putString("isDone", isDone);
                    }
                    CbtiQuestionData.Question.Option option = adapter.getItem(position);
                    // Example: options A, B, C with right_key B and a tap on C at index 2 mark
                    // index 2 as an error; the loop then finds B at index 1 and marks it right.
                    if (!option.option_key.equals(question.right_key)){
                        adapter.showError(position);
                        //show right key
                        for (int i=0;i<question.question_option.size();i++){
                            CbtiQuestionData.Question.Option tempOption = question.question_option.get(i);
                            if (tempOption.option_key.equals(question.right_key)){
                                adapter.showRight(i);
                                break;
                            }
                        }

                    } else {
                        adapter.showRight(position);
                    }

                    // The answer is written into the same question object that is then passed to
                    // the activity.
                    question.user_answer = option.option_key;

                    if (activity != null){
                        activity.done(question);
                    }
                }
            });

            // Redraws the result of an earlier answer without notifying the activity again.
            if ("Y".equals(isDone)){
                //1 find right key
                int rightIndex = 0;
                boolean hasRight = false;
                for (int i=0;i<question.question_option.size();i++){
                    CbtiQuestionData.Question.Option option = question.question_option.get(i);
                    // This pass looks only at the option whose key equals right_key.
                    if (!option.option_key.equals(question.right_key)){
                        continue;
                    }
                    rightIndex = i;

                    //2 if user select right key
                    if (question.user_answer.equals(option.option_key)) {
                        hasRight = true;
                        adapter.showRight(rightIndex);
                    }
                }



                // Reached when the stored answer differs from right_key or no option has
                // right_key; the user's option is marked as an error and the right one, if
                // present, is marked right.
                if (!hasRight) {//if user select not right key
                    //3 find error key option

                    for (int i = 0; i < question.question_option.size(); i++) {
                        CbtiQuestionData.Question.Option option = question.question_option.get(i);
                        if (option.option_key.equals(question.user_answer)) {
                            if (!option.option_key.equals(question.right_key)){
                                adapter.showError(i);
                            }
                        }

                        if (option.option_key.equals(question.right_key)){
                            adapter.showRight(i);
                        }
                    }
                }
            }


        }



    }

    @Override
    public void onDestroy() {
        // Unbinding here clears tv_title and question_list when the fragment is destroyed.
        if (unbinder != null){
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
