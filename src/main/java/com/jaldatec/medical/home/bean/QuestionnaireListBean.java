/*
 * Carries the questions of a questionnaire as a list of DataBean groups. Each group holds a list
 * of ContentsBean questions, and each question holds its type code, title, id and a list of
 * ContentOptionsBean options. The options mix fields that are filled from outside through setters
 * with the isclick flag, so the same objects hold both the received data and a selection state.
 * Nothing here enforces the type codes: an option list may be set on a text or attachment
 * question, and several options may be flagged on a single-choice question.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of investigationDetails: the questions of a questionnaire.
 */
public class QuestionnaireListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; a group without contents leaves getContents returning null rather than
         * an empty list.
         */
        private List<ContentsBean> contents;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        /**
         * type: 0 single choice, 1 multiple choice, 2 text, 3 attachment.
         */
        public static class ContentsBean {
            /**
             * Values outside 0 to 3 are stored as given with no check. An unset type reads as 0,
             * the same value as single choice.
             */
            private int type;
            private String contentTitle;
            private int contentId;
            /**
             * Null until set, so a caller looping over options for a text or attachment question
             * must check for null first.
             */
            private List<ContentOptionsBean> contentOptions;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public List<ContentOptionsBean> getContentOptions() {
                return contentOptions;
            }

            public void setContentOptions(List<ContentOptionsBean> contentOptions) {
                this.contentOptions = contentOptions;
            }

            /**
             * isclick is a local flag of multiple choice.
             */
            public static class ContentOptionsBean {
                private String option;
                private int optionId;
                /**
                 * Unlike every other id here, orecordId is an Integer, so it can be null and a
                 * missing value stays distinct from 0. Unboxing it into an int while it is null
                 * throws NullPointerException.
                 */
                private Integer orecordId;
                /**
                 * An int rather than a boolean, and its values are not checked; left unset it
                 * reads 0.
                 */
                private int isOption;
                /**
                 * Starts false on each new option object, and only setIsclick changes it, so an
                 * option object built anew starts unselected.
                 */
                private boolean isclick;
                private String answer;

                public String getOption() {
                    return option;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public int getOptionId() {
                    return optionId;
                }

                public void setOptionId(int optionId) {
                    this.optionId = optionId;
                }

                public Integer getOrecordId() {
                    return orecordId;
                }

                public void setOrecordId(Integer orecordId) {
                    this.orecordId = orecordId;
                }

                public int getIsOption() {
                    return isOption;
                }

                public void setIsOption(int isOption) {
                    this.isOption = isOption;
                }

                /**
                 * The getter is named isIsclick because the boolean field is named isclick;
                 * JavaBeans-style tools that match on getter names see a property called isclick.
                 */
                public boolean isIsclick() {
                    return isclick;
                }

                public void setIsclick(boolean isclick) {
                    this.isclick = isclick;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }
            }
        }
    }
}
