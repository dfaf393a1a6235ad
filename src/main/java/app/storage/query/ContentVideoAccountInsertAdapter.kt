/*
 * Binds one of four entity kinds into Room insert statements, with the table and binding picked by
 * the action code fixed at construction: 0 for home posts, 1 for search posts, 2 for videos and
 * any other value for accounts. Room first calls createQuery for the SQL, then calls bind once per
 * entity, so every entity passed in must match the code's type. For the two post kinds, the
 * content becomes text through a serializer reached via the source object, whose expected type
 * also depends on the code.
 */
package app.storage.query

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import io.mirilin.dalretia.storage.cache.data.PostInfo
import io.mirilin.dalretia.storage.cache.data.SearchPost
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.dalretia.storage.db.data.AccountInfo

/**
 * The source must be a HomeDatabaseHolder when the action is 0 and a CacheMigrations when it is 1;
 * it is not read for the other actions. A wrong type fails with ClassCastException inside bind.
 */
class ContentVideoAccountInsertAdapter(private val _source: Any, private val _action: Int) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String =
        when (this._action) {
            // nullif(?, 0) stores NULL in place of an id of 0, so post 0 is written with a NULL
            // post_id while post 7 keeps 7. OR IGNORE leaves an existing clashing home post
            // untouched, unlike the other tables here, which replace it.
            0 -> "INSERT OR IGNORE INTO `home_post` (`post_id`,`content`) VALUES (nullif(?, 0),?)"
            1 -> "INSERT OR REPLACE INTO `search_post` (`_id`,`content`) VALUES (nullif(?, 0),?)"
            2 -> "INSERT OR REPLACE INTO `video` (`host_uuid`,`camera_uuid`,`video_id`,`video_url`,`thumbnail_url`,`upload_at`,`trigger_device_uuid`,`trigger_device_model`,`trigger_device_name`) VALUES (?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `account` (`id`,`email`,`name`,`oauth_token`,`refresh_token`,`pic`,`uuid`,`gateway_hint`,`accessory_hint`,`provider`,`first_name`,`last_name`,`middle_name`,`first_name_kana`,`last_name_kana`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

    /**
     * Parameter indices start at 1 and follow the column order of the matching query; moving a
     * column in one place but not the other shifts every later value into the wrong column.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        val entityObj = entity
        when (this._action) {
            0 -> {
                val postInfo = entityObj as PostInfo
                statement.bindLong(1, postInfo.post_id.toLong())
                val holder = this._source as HomeDatabaseHolder
                val contentObj = postInfo.content
                statement.bindText(2, holder.callback.serializeContent(contentObj))
            }
            1 -> {
                val postInfoSearch = entityObj as SearchPost
                statement.bindLong(1, postInfoSearch._id.toLong())
                val cacheMigrations = this._source as CacheMigrations
                val contentSearchObj = postInfoSearch.content
                statement.bindText(2, cacheMigrations.callback.serializeContent(contentSearchObj))
            }
            2 -> {
                val videoInfo = entityObj as VideoInfo
                statement.bindText(1, videoInfo.hostUuid)
                statement.bindText(2, videoInfo.uuid)
                statement.bindText(3, videoInfo.videoId)
                val videoUrlVal = videoInfo.videoUrl
                // Nullable fields get an explicit bindNull so the column holds SQL NULL rather
                // than text.
                if (videoUrlVal == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, videoUrlVal)
                }
                val thumbnailVal = videoInfo.thumbnailUrl
                if (thumbnailVal == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, thumbnailVal)
                }
                statement.bindLong(6, videoInfo.uploadAt)
                statement.bindText(7, videoInfo.triggerDeviceUuid)
                val deviceModel = videoInfo.triggerDeviceModel
                // The device model is stored by its enum constant name, so renaming a constant
                // changes what gets written for new rows.
                statement.bindText(8, deviceModel.name)
                statement.bindText(9, videoInfo.triggerDeviceName)
            }
            else -> {
                val accountInfo = entityObj as AccountInfo
                statement.bindText(1, accountInfo.id)
                statement.bindText(2, accountInfo.email)
                statement.bindText(3, accountInfo.name)
                statement.bindText(4, accountInfo.oauthToken)
                statement.bindText(5, accountInfo.refreshToken)
                val picVal = accountInfo.picture
                if (picVal == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, picVal)
                }
                statement.bindText(7, accountInfo.uuid)
                // Booleans are stored as integers, 1 for true and 0 for false.
                statement.bindLong(8, (if (accountInfo.gatewayHint) 1 else 0).toLong())
                statement.bindLong(9, (if (accountInfo.accessoryHint) 1 else 0).toLong())

                val provider = accountInfo.provider
                // A missing provider and a provider whose raw value is null both end up as NULL in
                // column 10.
                val providerVal = provider?.raw
                if (providerVal == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, providerVal)
                }
                val firstName = accountInfo.firstName
                if (firstName == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, firstName)
                }
                val lastName = accountInfo.lastName
                if (lastName == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, lastName)
                }
                val middleName = accountInfo.middleName
                if (middleName == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, middleName)
                }
                val firstNameKana = accountInfo.firstNameKana
                if (firstNameKana == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, firstNameKana)
                }
                val lastNameKana = accountInfo.lastNameKana
                if (lastNameKana == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, lastNameKana)
                }
            }
        }
    }
}
