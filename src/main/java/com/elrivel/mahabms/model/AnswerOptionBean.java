package com.elrivel.mahabms.model;

/** One option chosen, or one value typed, in answer to a question. */
public class AnswerOptionBean {

    /**
     * Each field stays 0 or null until its setter runs; no setter checks its argument.
     */
    private int objectiveId;
    private String questionOption;
    private String value;

    public int getObjectiveId() {
        return objectiveId;
    }

    public void setObjectiveId(int objectiveId) {
        this.objectiveId = objectiveId;
    }

    public String getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(String questionOption) {
        this.questionOption = questionOption;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
