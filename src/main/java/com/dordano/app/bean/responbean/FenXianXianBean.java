/*
 * Pairs one FenCeQuesBean question object with a list of FenCeAnswer entries, each with a getter
 * and a setter. The list is stored and handed back as the same reference, so a caller's changes to
 * it show up here, and it stays null until setAnswer is called.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class FenXianXianBean extends MyEntity{


    /**
     * questions : {"qPK":"600242","purpose":"4","contentMode":"0","introImg":"12.png","introRemark":"asdfs","qName":"qqw","qShortTitle":"分式的","qIntro":"21313","createUser":"ad12","createDate":"4","status":"1","updateUser":"121","remark":"1212"}
     * answer : [{"aPK":"1238","qPK":"600242","reportSele":"单行单","reportSeleStatus":"1","createUser":"ad12","createDate":"4","status":"1","updateUser":"121","remark":"1212","reportTips":"12"}]
     */

    private FenCeQuesBean questions;
    private List<FenCeAnswer> answer;

    public FenCeQuesBean getQuestions() {
        return questions;
    }

    public void setQuestions(FenCeQuesBean questions) {
        this.questions = questions;
    }

    public List<FenCeAnswer> getAnswer() {
        return answer;
    }

    public void setAnswer(List<FenCeAnswer> answer) {
        this.answer = answer;
    }


}
