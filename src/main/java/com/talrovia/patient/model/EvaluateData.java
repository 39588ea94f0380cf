package com.talrovia.patient.model;

/**
 * Questions of Evaluation/getQuestionsAndAnswers; the presenter hands it on unread.
 */
public class EvaluateData {
}
