package com.elrivel.mahabms.model;

/** One option offered by a question, as loaded from the server. */
public class OptionsBean {

    /**
     * Both fields keep whatever the loader sets, and are 0 and null before that.
     */
    private int objectiveId;
    private String objective;

    public int getObjectiveId() {
        return objectiveId;
    }

    public void setObjectiveId(int objectiveId) {
        this.objectiveId = objectiveId;
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }
}
