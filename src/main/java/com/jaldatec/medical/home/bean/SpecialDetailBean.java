/*
 * Models a reply whose data carries two parts. The first is a list of project entries, each a name
 * with its details text. The second is a single content object holding one content string. Callers
 * read getData().getProjectInfo() for the list and getData().getContentInfo().getContent() for the
 * text. Nothing is initialised, so each level is null until it is set.
 */
package com.jaldatec.medical.home.bean;

import java.util.List;

/**
 * Reply of inspectionDetails: the items of a special inspection and its result.
 */
public class SpecialDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ProjectInfoBean> projectInfo;
        /**
         * A single object rather than a list, so one reply carries one content text for the whole
         * detail.
         */
        private ContentInfoBean contentInfo;

        public List<ProjectInfoBean> getProjectInfo() {
            return projectInfo;
        }

        public void setProjectInfo(List<ProjectInfoBean> projectInfo) {
            this.projectInfo = projectInfo;
        }

        public ContentInfoBean getContentInfo() {
            return contentInfo;
        }

        public void setContentInfo(ContentInfoBean contentInfo) {
            this.contentInfo = contentInfo;
        }

        public static class ProjectInfoBean {
            private String projectName;
            /**
             * Free text paired with projectName; nothing here limits its length or format.
             */
            private String details;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }
        }

        public static class ContentInfoBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
