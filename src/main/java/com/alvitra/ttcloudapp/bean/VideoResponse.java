/*
 * Holds the result of a video-playback request as nested plain objects. The envelope has a numeric
 * code, a message, a success flag and a DataBean payload. The payload pairs one VideoBaseBean,
 * describing the video as a whole, with a list of PlayInfoListBean entries, each describing one
 * playable stream with its own URL, size, dimensions and format. Every class only stores and
 * returns its fields, so there is no shared state or call order. A reader goes getData(), then
 * getPlayInfoList() or getVideoBase(), and must null-check each step because all fields start
 * null.
 */
package com.alvitra.ttcloudapp.bean;

import java.util.List;

/**
 * 播放视频返回的参数
 */
public class VideoResponse {

    /**
     * The boxed envelope fields start null. Reading getSuccess() into a boolean without a null
     * check throws NullPointerException when it was never set.
     */
    private Integer code;
    private DataBean data;
    private String msg;
    private Boolean success;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Static and nested, so from other classes it is VideoResponse.DataBean and does not clash
     * with a DataBean nested in another outer class.
     */
    public static class DataBean {

        /**
         * The list is stored and handed back by reference, with no copy and no ordering imposed.
         * An empty list and null are distinct states, so a caller picking a stream should check
         * for both before calling get(0).
         */
        private List<PlayInfoListBean> playInfoList;
        /**
         * recordedStime and requestId are kept as raw Strings with no parsing or checks.
         */
        private String recordedStime;
        private String requestId;
        private VideoBaseBean videoBase;

        public List<PlayInfoListBean> getPlayInfoList() {
            return playInfoList;
        }

        public String getRecordedStime() {
            return recordedStime;
        }

        public String getRequestId() {
            return requestId;
        }

        public VideoBaseBean getVideoBase() {
            return videoBase;
        }

        public void setPlayInfoList(List<PlayInfoListBean> playInfoList) {
            this.playInfoList = playInfoList;
        }

        public void setRecordedStime(String recordedStime) {
            this.recordedStime = recordedStime;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setVideoBase(VideoBaseBean videoBase) {
            this.videoBase = videoBase;
        }

        /**
         * Describes the video as a whole, apart from any single stream in playInfoList.
         */
        public static class VideoBaseBean {

            private String coverURL;
            private String creationTime;
            private String danMuURL;
            /**
             * duration, here and in PlayInfoListBean, is a String, so numeric use needs parsing,
             * such as Double.parseDouble, which throws NumberFormatException on non-numeric text.
             * Nothing ties this value to the per-stream durations.
             */
            private String duration;
            private String mediaType;
            private String outputType;
            private String status;
            /**
             * thumbnailList is a wildcard list, so its elements can be read only as Object, and
             * nothing but null can be added through this reference. setThumbnailList accepts a
             * list of any element type.
             */
            private List<?> thumbnailList;
            private String title;
            private String transcodeMode;
            private String videoId;

            public String getCoverURL() {
                return coverURL;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getDanMuURL() {
                return danMuURL;
            }

            public String getDuration() {
                return duration;
            }

            public String getMediaType() {
                return mediaType;
            }

            public String getOutputType() {
                return outputType;
            }

            public String getStatus() {
                return status;
            }

            public List<?> getThumbnailList() {
                return thumbnailList;
            }

            public String getTitle() {
                return title;
            }

            public String getTranscodeMode() {
                return transcodeMode;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setCoverURL(String coverURL) {
                this.coverURL = coverURL;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public void setDanMuURL(String danMuURL) {
                this.danMuURL = danMuURL;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setMediaType(String mediaType) {
                this.mediaType = mediaType;
            }

            public void setOutputType(String outputType) {
                this.outputType = outputType;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setThumbnailList(List<?> thumbnailList) {
                this.thumbnailList = thumbnailList;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTranscodeMode(String transcodeMode) {
                this.transcodeMode = transcodeMode;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }

        /**
         * One entry per playable stream. Entries are independent, and nothing here enforces unique
         * definition or format values across the list.
         */
        public static class PlayInfoListBean {

            /**
             * bitrate and fps are Strings, while width, height and size are Integers. Ranking
             * streams by bitrate therefore needs parsing, whereas width and height compare
             * directly once null-checked.
             */
            private String bitrate;
            private String complexity;
            private String creationTime;
            private String definition;
            private String duration;
            /**
             * encrypt is an Integer held beside the String encryptType. The two are set
             * separately, and nothing keeps them consistent.
             */
            private Integer encrypt;
            private String encryptType;
            private String format;
            private String fps;
            private String hdrtype;
            /**
             * width and height are separate boxed values. An aspect ratio such as 1280 by 720
             * needs floating division, since 1280 / 720 in int arithmetic gives 1 rather than
             * about 1.78.
             */
            private Integer height;
            private String jobId;
            private String modificationTime;
            private String narrowBandType;
            private String plaintext;
            /**
             * playURL is returned exactly as set; nothing here builds, checks or escapes it.
             */
            private String playURL;
            private String preprocessStatus;
            private String rand;
            /**
             * size is an Integer, so it can hold at most 2,147,483,647. A larger value cannot be
             * represented in this field.
             */
            private Integer size;
            private String specification;
            private String status;
            private String streamType;
            private String watermarkId;
            private Integer width;

            public String getBitrate() {
                return bitrate;
            }

            public String getComplexity() {
                return complexity;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getDefinition() {
                return definition;
            }

            public String getDuration() {
                return duration;
            }

            public Integer getEncrypt() {
                return encrypt;
            }

            public String getEncryptType() {
                return encryptType;
            }

            public String getFormat() {
                return format;
            }

            public String getFps() {
                return fps;
            }

            public String getHdrtype() {
                return hdrtype;
            }

            public Integer getHeight() {
                return height;
            }

            public String getJobId() {
                return jobId;
            }

            public String getModificationTime() {
                return modificationTime;
            }

            public String getNarrowBandType() {
                return narrowBandType;
            }

            public String getPlaintext() {
                return plaintext;
            }

            public String getPlayURL() {
                return playURL;
            }

            public String getPreprocessStatus() {
                return preprocessStatus;
            }

            public String getRand() {
                return rand;
            }

            public Integer getSize() {
                return size;
            }

            public String getSpecification() {
                return specification;
            }

            public String getStatus() {
                return status;
            }

            public String getStreamType() {
                return streamType;
            }

            public String getWatermarkId() {
                return watermarkId;
            }

            public Integer getWidth() {
                return width;
            }

            /**
             * Setters overwrite without checks and accept null. The class has no equals or
             * hashCode override, so two entries with the same field values stay distinct in
             * collections such as HashSet.
             */
            public void setBitrate(String bitrate) {
                this.bitrate = bitrate;
            }

            public void setComplexity(String complexity) {
                this.complexity = complexity;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEncrypt(Integer encrypt) {
                this.encrypt = encrypt;
            }

            public void setEncryptType(String encryptType) {
                this.encryptType = encryptType;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setFps(String fps) {
                this.fps = fps;
            }

            public void setHdrtype(String hdrtype) {
                this.hdrtype = hdrtype;
            }

            public void setHeight(Integer height) {
                this.height = height;
            }

            public void setJobId(String jobId) {
                this.jobId = jobId;
            }

            public void setModificationTime(String modificationTime) {
                this.modificationTime = modificationTime;
            }

            public void setNarrowBandType(String narrowBandType) {
                this.narrowBandType = narrowBandType;
            }

            public void setPlaintext(String plaintext) {
                this.plaintext = plaintext;
            }

            public void setPlayURL(String playURL) {
                this.playURL = playURL;
            }

            public void setPreprocessStatus(String preprocessStatus) {
                this.preprocessStatus = preprocessStatus;
            }

            public void setRand(String rand) {
                this.rand = rand;
            }

            public void setSize(Integer size) {
                this.size = size;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStreamType(String streamType) {
                this.streamType = streamType;
            }

            public void setWatermarkId(String watermarkId) {
                this.watermarkId = watermarkId;
            }

            public void setWidth(Integer width) {
                this.width = width;
            }
        }
    }
}
