package com.aliyun.roompaas.classroom.lib.manager;

import android.text.TextUtils;

import com.alibaba.dingpaas.rtc.ConfUserModel;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.util.Utils;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.biz.exposable.model.UserInfo;
import com.aliyun.roompaas.classroom.lib.model.RtcUser;
import com.aliyun.roompaas.rtc.exposable.RtcService;
import com.aliyun.roompaas.rtc.exposable.RtcUserStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class's users in order of arrival, each with their link-mic status, kept up to date from room and RTC
 * events and reloaded from the room and its conference on demand.
 */
public class RtcUserManager {
    private final RoomChannel roomChannel;
    private final Map<String, RtcUser> users = new LinkedHashMap<>();

    public RtcUserManager(RoomChannel roomChannel) {
        this.roomChannel = roomChannel;
    }

    public static RtcUser asRtcUser(String userId, String nick, RtcUserStatus status) {
        RtcUser user = new RtcUser();
        user.userId = userId;
        user.nick = nick;
        user.status = status;
        return user;
    }

    public List<RtcUser> getUserList() {
        return new ArrayList<>(users.values());
    }

    /** Adds the users not listed yet and updates the status (and a known nick) of the others. */
    public void updateUser(Collection<RtcUser> rtcUsers) {
        for (RtcUser user : rtcUsers) {
            if (user == null || TextUtils.isEmpty(user.userId)) {
                continue;
            }
            RtcUser known = users.get(user.userId);
            if (known == null) {
                users.put(user.userId, user);
            } else {
                known.status = user.status != null ? user.status : known.status;
                known.nick = TextUtils.isEmpty(user.nick) ? known.nick : user.nick;
            }
        }
    }

    /** Adds a user who entered; a user already listed keeps their status. */
    public void addUser(RtcUser user) {
        if (user != null && !TextUtils.isEmpty(user.userId) && !users.containsKey(user.userId)) {
            users.put(user.userId, user);
        }
    }

    public void removeUser(String userId) {
        users.remove(userId);
    }

    /**
     * Reloads the users. With connectOnly the callback gets only the users in the conference (their status is
     * updated here); otherwise the list is rebuilt from everyone in the room, marked as applying or in the
     * conference where they are, and the callback gets all of them.
     */
    public void loadUserList(final boolean connectOnly, final Callback<List<RtcUser>> callback) {
        final RtcService rtcService = roomChannel.getPluginService(RtcService.class);
        if (rtcService == null) {
            Utils.callError(callback, "no rtc service");
            return;
        }
        rtcService.listRtcUser(new Callback<List<ConfUserModel>>() {
            @Override
            public void onSuccess(final List<ConfUserModel> joined) {
                if (connectOnly) {
                    List<RtcUser> connected = asRtcUsers(joined, RtcUserStatus.ACTIVE);
                    updateUser(connected);
                    Utils.callSuccess(callback, connected);
                    return;
                }
                rtcService.listApplyLinkMicUser(new Callback<List<ConfUserModel>>() {
                    @Override
                    public void onSuccess(final List<ConfUserModel> applying) {
                        roomChannel.listUser(new Callback<List<UserInfo>>() {
                            @Override
                            public void onSuccess(List<UserInfo> inRoom) {
                                users.clear();
                                for (UserInfo info : inRoom) {
                                    users.put(info.userId, asRtcUser(info.userId, info.nick, RtcUserStatus.LEAVE));
                                }
                                updateUser(asRtcUsers(applying, RtcUserStatus.APPLYING));
                                updateUser(asRtcUsers(joined, RtcUserStatus.ACTIVE));
                                Utils.callSuccess(callback, getUserList());
                            }

                            @Override
                            public void onError(String errorMsg) {
                                Utils.callError(callback, errorMsg);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Utils.callError(callback, errorMsg);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                Utils.callError(callback, errorMsg);
            }
        });
    }

    private static List<RtcUser> asRtcUsers(List<ConfUserModel> models, RtcUserStatus status) {
        List<RtcUser> list = new ArrayList<>();
        if (models != null) {
            for (ConfUserModel model : models) {
                list.add(asRtcUser(model.userId, model.nickname, status));
            }
        }
        return list;
    }
}
