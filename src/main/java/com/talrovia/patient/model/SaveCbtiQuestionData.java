/*
 * Carries one question_id, the user's answer and the right_key as strings.
 */
package com.talrovia.patient.model;

public class SaveCbtiQuestionData {
    public String question_id;
    public String user_answer;
    public String right_key;
}
