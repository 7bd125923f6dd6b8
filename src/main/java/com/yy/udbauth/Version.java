package com.yy.udbauth;

/**
 * define version of this project
 *
 */
public interface Version {
    /**
     * Equals PROJ_VER + "_" + SVN_REV; keep all three in step when bumping.
     */
    String NAME = "2.6.4_1655461";  //: String - the full version name

    String PROJ_VER = "2.6.4";  //: String - the project version
    String SVN_REV = "1655461";  //: String - the svn rev number
}
