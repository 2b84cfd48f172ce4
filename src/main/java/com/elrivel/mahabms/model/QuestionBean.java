package com.elrivel.mahabms.model;

import java.util.ArrayList;

/**
 * One question of a scheme's questionnaire, as loaded from the server, together with the answer
 * given on its page.
 */
public class QuestionBean {

    private int questionId;
    private String questionType;
    private String question;
    private String yesNoText;
    private String dependantPriority;
    private int priority;
    private int noOfOptions;
    /**
     * Both lists are null until set, so readers must check for null.
     */
    private ArrayList<OptionsBean> optionsBeanList;
    private ArrayList<AnswerOptionBean> surQueOptions;
    private String questionOption;
    private String description;
    private String questionCategory;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getYesNoText() {
        return yesNoText;
    }

    public void setYesNoText(String yesNoText) {
        this.yesNoText = yesNoText;
    }

    public void setDependantPriority(String dependantPriority) {
        this.dependantPriority = dependantPriority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setNoOfOptions(int noOfOptions) {
        this.noOfOptions = noOfOptions;
    }

    /**
     * Hands out the stored list itself, so a caller's changes show in this question.
     */
    public ArrayList<OptionsBean> getOptionsBeanList() {
        return optionsBeanList;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to it show here.
     */
    public void setOptionsBeanList(ArrayList<OptionsBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
    }

    /**
     * As with the options, the stored answer list itself is returned.
     */
    public ArrayList<AnswerOptionBean> getSurQueOptions() {
        return surQueOptions;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setSurQueOptions(ArrayList<AnswerOptionBean> surQueOptions) {
        this.surQueOptions = surQueOptions;
    }

    public String getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(String questionOption) {
        this.questionOption = questionOption;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }
}
