/*
 * Nests a version-check result inside BaseResponse, where data holds one Version record and a
 * hasMust flag.
 */
package com.valdeza.seat.model.user;

import com.valdeza.seat.model.BaseResponse;

public class CheckVerResp extends BaseResponse {

    public CheckVerRespData data;

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as in resp.new
     * CheckVerRespData().
     */
    public class CheckVerRespData {
        public Version ver;
        /**
         * Starts at 0 unless it is set.
         */
        public int hasMust=0;

        public class Version{
            public int verId;//'版本ID'
            public String appCode;//'应用代码'
            public String  verCode;//'版本号'
            /**
             * Kept as a String here, unlike the int verNum in CheckVerReq.
             */
            public String  verNum;//版本序号（用于规范排序，建议存在，规范为：xx.xx.xx.xx）'
            public String  nextVer;//后续版本号（当此项存在且为0时，按强制更新处理。否则按正常处理。）'
            public String  url;//下载地址'
            public String  sysType;//'系统类型'
            public String  sysVer;//系统版本'
            public String  sysTypes;//'系统类型集合（如有指定集合则只推荐给指定类型系统）'
            public String  remark;//版本说明'
            public String  status;//状态（0-预览 1-发布 8-禁用 9-删除）
            public String  timePublish;//发布时间
            public String  timeEnd;//停止时间（过期则不进行该版本下载，如果空则为永不停止）'
            public String  timeCreate;//创建时间'
            public String  userId;//创建者ID'

        }
    }

}
