/*
 * Holds one audio or video lesson item as a mutable bean built on MyEntity, carrying course and
 * catalogue ids, title, media path, durations, pricing, purchase and playback flags, all filled
 * and read through plain getters and setters. A few getters (cover, fee type, view count, update
 * status, title) turn a null field into an empty string, so callers can use the value without a
 * null check; the rest hand back the raw field, null included. Identity for equals and hashCode
 * rests only on origUrl and title, so two items with different ids but the same path and name
 * count as one.
 */
package com.dordano.app.music;

import android.text.TextUtils;

import com.cp.mylibrary.bean.MyEntity;

public class Music extends MyEntity {
	/**
	 * String codes for isFreeOrOther, matching that field's comment: FREE "0", VIP_FREE "1",
	 * NO_FREE "2"; compare them against getIsFreeOrOther, which gives "" rather than null when the
	 * fee type was never set.
	 */
	public static final String FREE = "0";
	public static final String VIP_FREE = "1";
	public static final String NO_FREE = "2";
	
    /**
     * 显式指定serialVersionUID的值，
     * 使对象升级后，不会认为升级前的对象是不同的类。
     */
    private static final long serialVersionUID = 0x20000060;

    private String audioVideoId; // 主键
    private String courseId; // 课程id
    private String courseSubjectsId; // 课程目录id
    private String title; // 名称
    private String origUrl; // 路径
    /**
     * Both durations are stored independently with no conversion between them, so setting one
     * leaves the other unchanged, for example duration 90 beside durationMsec 0.
     */
    private int duration; // 时长
    private int durationMsec; // 时长（毫秒）
    private String videoDuration; //视频时长
    private String imgUrl;//背景图
    private String status; // 状态
    private String isAudition;//是否试听
    private String updateStatus;//更新状态
    private String createDate; //日期
    private String coverMinUrl;
    private String coverImg;
    private String isFreeOrOther;//收费类型（0:免费，1:VIP免费，2:按次收费）
    private String videoPv; //观看次数（视频）
    private String tradeStatus; //流程中的状态
    private String initialSize;
    private String eventPlanningType; //活动暖场视频
    private String price; //精播课程价格
    private String type;// 学习页作业或者笔记用
    private String isBuy;// 小目标是否购买
    private String imageTextUrl;// 学习页作业或者笔记图文用
    private String level;// 小目标观看到的第几个记录
    
    /**
     * Returns an empty string when unset; the coverImg, isFreeOrOther, videoPv, updateStatus and
     * title getters follow the same rule.
     */
    public String getCoverMinUrl() {
		return coverMinUrl == null ?"":coverMinUrl;
	}

	public void setCoverMinUrl(String coverMinUrl) {
		this.coverMinUrl = coverMinUrl;
	}

	public String getCoverImg() {
		return coverImg == null ?"":coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public String getIsFreeOrOther() {
		return isFreeOrOther == null ?"":isFreeOrOther;
	}

	public void setIsFreeOrOther(String isFreeOrOther) {
		this.isFreeOrOther = isFreeOrOther;
	}

	public String getVideoPv() {
		return videoPv == null ?"":videoPv;
	}

	public void setVideoPv(String videoPv) {
		this.videoPv = videoPv;
	}
    
	/**
	 * Unlike the getters above, this and most remaining getters return null when the field was
	 * never set.
	 */
	public String getTradeStatus()
	{
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus)
	{
		this.tradeStatus = tradeStatus;
	}
    

	public String getInitialSize() {
		return initialSize;
	}

	public void setInitialSize(String initialSize) {
		this.initialSize = initialSize;
	}

	public String getEventPlanningType() {
		return eventPlanningType;
	}

	public void setEventPlanningType(String eventPlanningType) {
		this.eventPlanningType = eventPlanningType;
	}

	/**
	 * @return  0:未更新
	 *          1：已更新
	 */
	public String getUpdateStatus() {
		return updateStatus == null ?"":updateStatus;
	}

	public void setUpdateStatus(String updateStatus) {
		this.updateStatus = updateStatus;
	}

    public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(String isBuy) {
		this.isBuy = isBuy;
	}

	public String getImageTextUrl() {
		return imageTextUrl;
	}

	public void setImageTextUrl(String imageTextUrl) {
		this.imageTextUrl = imageTextUrl;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
    
    public String getAudioVideoId() {
		return audioVideoId;
	}

	public void setAudioVideoId(String audioVideoId) {
		this.audioVideoId = audioVideoId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIsAudition() {
		return isAudition;
	}

	public void setIsAudition(String isAudition) {
		this.isAudition = isAudition;
	}

	public String getVideoDuration() {
		return videoDuration;
	}

	public void setVideoDuration(String videoDuration) {
		this.videoDuration = videoDuration;
	}

	public int getDurationMsec() {
		return durationMsec;
	}

	public void setDurationMsec(int durationMsec) {
		this.durationMsec = durationMsec;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * Compares the raw fields rather than the getters, so a null title and an empty title are not
	 * equal even though getTitle returns "" for both; two nulls do match through TextUtils.equals.
	 */
	@Override
    public boolean equals(Object o) {
        // 路径和名称都相同即视为同一首
        if (o instanceof Music) {
            Music music = (Music) o;
            return TextUtils.equals(music.origUrl, this.origUrl) && TextUtils.equals(music.title, this.title);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields as equals, counting null as 0, so items that compare equal
        // also share a hash, which keeps them usable as set members or map keys.
        int result = origUrl == null ? 0 : origUrl.hashCode();
        return 31 * result + (title == null ? 0 : title.hashCode());
    }

    public static long getSerialVersionUID() {

        return serialVersionUID;
    }

    /**
     * Int codes LOCAL 0 and ONLINE 1, whereas the type field holds a String.
     */
    public interface Type {
        int LOCAL = 0;
        int ONLINE = 1;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseSubjectsId() {
        return courseSubjectsId;
    }

    public void setCourseSubjectsId(String courseSubjectsId) {
        this.courseSubjectsId = courseSubjectsId;
    }
    
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrigUrl() {
        return origUrl;
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
