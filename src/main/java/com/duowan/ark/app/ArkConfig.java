/*
 * Declares the "ark" configuration as nested public field groups holding a log tag, two httpd
 * ports and a common path. @Keyword, @Alias and @Label annotations carry the name of each group
 * and field.
 */
package com.duowan.ark.app;

import com.duowan.ark.annotation.Alias;
import com.duowan.ark.annotation.Keyword;
import com.duowan.ark.annotation.Label;

@Keyword(name="ark")
public class ArkConfig {
    @Alias(name = "log")
    public LogConfig log;
    @Alias(name = "httpd")
    public HttpdConfig httpd;
    @Alias(name = "common")
    public CommonConfig2 common;

    @Keyword(name = "httpd")
    public static class HttpdConfig {
        @Label(name = "file_port")
        public Integer filePort;
        @Label(name = "debug_port")
        public Integer debugPort;
    }
    
    @Keyword(name = "common")
    public static class CommonConfig2 {
        @Label(name = "path")
        public String path;
    }
    
    @Keyword(name = "log")
    public static class LogConfig {
        @Label(name = "tag")
        public String tag;
    }
}
