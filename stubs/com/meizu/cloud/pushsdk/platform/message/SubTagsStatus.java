// Stand-in for the Meizu push SDK (not served by the registry): the answer listing the tags the
// app is subscribed to.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;
import java.util.List;

public class SubTagsStatus extends BasicPushStatus {
    private String pushId;
    private List<Tag> tagList;

    public class Tag implements Serializable {
        private int tagId;
        private String tagName;

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public String toString() {
            return tagId + ":" + tagName;
        }
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    @Override
    public String toString() {
        return "SubTagsStatus{" + super.toString() + ", pushId=" + pushId + ", tagList=" + tagList + "}";
    }
}
