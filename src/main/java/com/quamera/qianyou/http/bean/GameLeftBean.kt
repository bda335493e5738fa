/*
 * An ArrayList subclass of GameLeftBeanItem, created empty, adding no members.
 */
package com.quamera.qianyou.http.bean

class GameLeftBean : ArrayList<GameLeftBeanItem>()
