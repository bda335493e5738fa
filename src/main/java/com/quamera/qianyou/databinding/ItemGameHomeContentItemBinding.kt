package com.quamera.qianyou.databinding

/** The binding of item_game_home_content_item: the game row binding GameItemBinding. */
typealias ItemGameHomeContentItemBinding = com.quamera.qianyou.binding.GameItemBinding
