/*
 * Tracks image-load requests and starts, pauses, resumes, restarts or clears them as a group.
 * Every tracked request sits in a weakly keyed set. Requests held back while paused also sit in a
 * strongly held pending list. The isPaused flag decides whether addRequest and restartRequests
 * begin a request at once or queue it, and resumeRequests begins the queued requests and empties
 * the list.
 */
package com.bumptech.glide.d;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 管理和跟踪Glide的请求
 */
public class RequestTracker {
    private final Set<Request> requests=Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());

    /**
     * These strong references keep queued requests reachable, so resumeRequests can still begin
     * them when nothing else holds them.
     */
    private final List<Request> pendingRequests=new ArrayList<>();
    private boolean isPaused;

    /**
     * 开始跟踪请求，未暂停时立即启动，否则加入等待队列
     *
     * @param request 要跟踪的请求
     */

    public  void addRequest(Request request){
        requests.add(request);
        if(!isPaused){
            request.begin();
        }else{
            pendingRequests.add(request);
        }
    }

    /**
     * 只记录请求而不启动它。
     * <p>
     * 请求以弱引用保存，没有其他强引用时可能被移除。
     *
     * @param request The request to retain.
     */
    void retainRequest(Request request){
        requests.add(request);
    }

    /**
     * 停止追踪，并取消给定的请求
     *
     * @param request 要取消并停止跟踪的请求
     * @return 请求由此跟踪器管理并已移除时返回 true，否则返回 false
     */
    public  boolean removeRequest(Request request){
        boolean isOwnedByMe=false;

        if(request!=null){
            isOwnedByMe=requests.remove(request);

            // pendingRequests.remove is evaluated first, so it runs even when the set removal
            // already returned true. A request found in either collection is cleared and recycled.
            isOwnedByMe= pendingRequests.remove(request)||isOwnedByMe;
            if(isOwnedByMe){
                request.clear();
                request.recycle();
            }
        }
        return isOwnedByMe;
    }

    /**
     * 请求处于暂停状态时返回 true
     */

    public boolean isPaused(){
        return isPaused;
    }

    /**
     * 暂停所有正在运行的请求，并加入等待队列
     */
    public void pauseRequests(){
        isPaused=true;
        // The loop goes over a snapshot copy, so the set can change while it runs. Only running
        // requests are cleared and queued; finished ones are left as they are.
        for (Request request:Util.getSnapshot(requests)){
            if(request.isRunning()){
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    /**
     * 恢复所有跟踪的请求
     */
    public void resumeRequests(){
        isPaused=false;
        for(Request request:Util.getSnapshot(requests)){
            // A request is begun when it is neither complete nor running, and either was not
            // cleared or was cleared and queued by pausing.
            if(!request.isComplete()&&!request.isRunning()
                    &&(!request.isCleared()||pendingRequests.contains(request))){
                request.begin();
            }
        }
        // Queued requests are begun above even though they were cleared, so the queue is
        // simply emptied afterwards.
        pendingRequests.clear();
    }

    /**
     * 取消加载，并清除所有加载的任务
     */

    public void clearRequests(){
        for (Request request:Util.getSnapshot(requests)){
            removeRequest(request);
        }
        pendingRequests.clear();
    }

    /**
     * 重启加载的任务
     * <p>
     * 暂停时重启的请求加入等待队列 {@link #pendingRequests}
     */
    public void restartRequests(){
        for(Request request:Util.getSnapshot(requests)){
            // Complete and cleared requests are skipped. The rest are cleared before being begun
            // again or queued.
            if(!request.isComplete()&&!request.isCleared()){
                request.clear();
                if(!isPaused){
                    request.begin();
                }else {
                    pendingRequests.add(request);
                }
            }
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{" + "numRequests=" + requests.size() + ", isPaused=" + isPaused
                + "}";
    }

}
