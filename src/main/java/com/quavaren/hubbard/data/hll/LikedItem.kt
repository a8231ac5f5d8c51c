package com.quavaren.hubbard.data.hll

/**
 * Something a user can like.
 */
interface LikedItem {
    /**
     * Every liked item must give an id, a name and a photo, none of them null.
     */
    val id: String
    val name: String
    val photo: String
}
