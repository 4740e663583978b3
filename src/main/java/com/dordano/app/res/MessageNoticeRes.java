/*
 * Holds a resultData bean with a list of notices, each carrying a row number, names, a publish
 * time, a title and an id. Notices compare equal by their noeID alone, so list or set operations
 * that use equals treat two entries with the same id as one notice.
 */
package com.dordano.app.res;

import com.cp.mylibrary.bean.MyEntity;

import java.util.List;

public class MessageNoticeRes {
    private MessageNoticeResBean resultData;

    public MessageNoticeResBean getResultData() {
        return resultData;
    }

    public void setResultData(MessageNoticeResBean resultData) {
        this.resultData = resultData;
    }


    public class MessageNoticeResBean extends  MyEntity {
        private List<ListNoticeBean> listNotice;

        public List<ListNoticeBean> getListNotice() {
            return listNotice;
        }

        public void setListNotice(List<ListNoticeBean> listNotice) {
            this.listNotice = listNotice;
        }

        public class ListNoticeBean  extends  MyEntity{

            private int RowNumber;
            private String notNames;
            private String pubTime;
            private String title;
            private String noeID;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // The getClass test, rather than instanceof, makes an instance of a subclass never
                // equal to a ListNoticeBean even with the same id.
                if (o == null || getClass() != o.getClass()) return false;

                ListNoticeBean that = (ListNoticeBean) o;

                // Only noeID is compared: notices with id "7" and different titles are equal, and
                // two notices both with null ids are equal too.
                return noeID != null ? noeID.equals(that.noeID) : that.noeID == null;
            }

            @Override
            public int hashCode() {
                // Matches equals by hashing only noeID, with 0 for a null id, so equal notices
                // always share a hash code.
                return noeID != null ? noeID.hashCode() : 0;
            }

            public int getRowNumber() {
                return RowNumber;
            }

            public void setRowNumber(int RowNumber) {
                this.RowNumber = RowNumber;
            }

            public String getNotNames() {
                return notNames;
            }

            public void setNotNames(String notNames) {
                this.notNames = notNames;
            }

            public String getPubTime() {
                return pubTime;
            }

            public void setPubTime(String pubTime) {
                this.pubTime = pubTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNoeID() {
                return noeID;
            }

            public void setNoeID(String noeID) {
                this.noeID = noeID;
            }
        }
    }
}
