/*
 * Runtime-retained class annotation that tags an API type with one of five version levels. RUNTIME
 * retention lets ApiVersionAnnotationParser find it through reflection, and Version maps each
 * constant to and from the integer codes 0 to 4.
 */
package com.velravik.sdk.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ApiVersion 注解的作用是配置接口请求的链接的版本号
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface ApiVersion {

    /**
     * An annotation written without an argument yields DEFAULT.
     */
    Version value() default Version.DEFAULT;

    enum Version {

        /**
         * 默认
         */
        DEFAULT(0),
        /**
         * CMS版本2.0
         */
        CMS_V2(1),
        /**
         * CMS版本３.0
         */
        CMS_V3(2),
        /**
         * CMS版本４.0
         */
        CMS_V4(3),
        /**
         * CMS版本5.0
         */
        CMS_V5(4);

        private int version;

        Version(int version) {
            this.version = version;
        }

        /**
         * Compares the code against each constant in turn, so 2 returns CMS_V3. Any value outside
         * 0 to 4, such as 5 or -1, reaches the throw instead of returning null.
         */
        public static Version getVersion(int version) {
            if (DEFAULT.version == version) {
                return DEFAULT;
            } else if (CMS_V2.version == version) {
                return CMS_V2;
            } else if (CMS_V3.version == version) {
                return CMS_V3;
            } else if (CMS_V4.version == version) {
                return CMS_V4;
            } else if (CMS_V5.version == version) {
                return CMS_V5;
            }

            throw new IllegalArgumentException("Illegal version value!");
        }
    }
}
