/*
 * Holds a team list whose entries can hold further entries of the same type through newList, so
 * the data can form a tree of any depth. Both classes extend MyEntity and have only getters and
 * setters. The outer list is null until setMyTeamList runs.
 */
package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

import java.util.ArrayList;
import java.util.List;

public class MyTeamReponseBean extends MyEntity {

    private List<MyTeamListBean> myTeamList;

    public List<MyTeamListBean> getMyTeamList() {
        return myTeamList;
    }

    public void setMyTeamList(List<MyTeamListBean> myTeamList) {
        this.myTeamList = myTeamList;
    }

    public static class MyTeamListBean extends MyEntity {

        private String logoImage;
        private String name;
        private String phone;
        private String fpID;
        /**
         * Defaults to false. The accessors are isActivated and setActivated, so the bean property
         * name is activated while the field name is isActivated.
         */
        private boolean isActivated=false;//是否分开
        /**
         * Starts as an empty list, so getNewList gives a usable list until setNewList replaces it.
         * setNewList stores the given reference as is and accepts null, after which callers must
         * check before iterating.
         */
        private List<MyTeamListBean> newList=new ArrayList<>();
        /**
         * A String with default "0", so compare it with "0".equals(hasLevel) or
         * "1".equals(hasLevel) rather than as a number.
         */
        private String hasLevel="0";//0 没有下级 1有下级

        public String getHasLevel() {
            return hasLevel;
        }

        public void setHasLevel(String hasLevel) {
            this.hasLevel = hasLevel;
        }

        public List<MyTeamListBean> getNewList() {
            return newList;
        }

        public void setNewList(List<MyTeamListBean> newList) {
            this.newList = newList;
        }

        public boolean isActivated() {
            return isActivated;
        }

        public void setActivated(boolean activated) {
            isActivated = activated;
        }

        public String getFpID() {
            return fpID;
        }

        public void setFpID(String fpID) {
            this.fpID = fpID;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
