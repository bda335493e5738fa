// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (com.shuyu.gsyvideoplayer, not served): the
// app only creates one; no option is set.
package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder {
}
