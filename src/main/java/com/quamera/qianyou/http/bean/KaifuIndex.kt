package com.quamera.qianyou.http.bean

/**
 * The server-opening summary of a game's detail; no screen reads its fields.
 */
class KaifuIndex
