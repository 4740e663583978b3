/*
 * Represents one answer option: its letter, its text and a flag for whether it is selected.
 */
package com.dordano.app.res;

/**
 * 练习题的一个选项（A/B/C/D 与其内容），select 记录是否被选中。
 */
public class InvestmentToolExreciseAnswerBean {
    // 选项字母 A/B/C/D
    private String option;
    // 选项内容
    private String content;
    // 是否被选中
    private boolean select;

    /**
     * Creates an empty option: option and content are null and select is false until the setters
     * run.
     */
    public InvestmentToolExreciseAnswerBean() {
    }

    /**
     * Leaves select at its default of false, so a newly built option starts unselected.
     */
    public InvestmentToolExreciseAnswerBean(String option, String content) {
        this.option = option;
        this.content = content;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
