/*
 * Parses an HTTP response into a Code wrapper with a String payload.
 */
package com.quamera.qianyou.activities

import com.quamera.qianyou.http.bean.Code
import rxhttp.wrapper.parse.SimpleParser

class CodeResponseParser : SimpleParser<Code<String>>()
