package com.quamera.qianyou.activities

import com.gushenge.core.beans.Code
import rxhttp.wrapper.parse.SimpleParser

class CodeResponseParser : SimpleParser<Code<String>>()
