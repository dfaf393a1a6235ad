package app.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.mirilin.dalretia.data.post.PostRemoteMediator
import io.mirilin.dalretia.storage.cache.dao.HomePostDao
import io.mirilin.dalretia.storage.cache.data.PostInfo
import kotlinx.coroutines.flow.Flow

/**
 * The home feed: pages come from the cached home_post table, and the remote mediator fills it from
 * the cloud.
 */
class PostRepository(
    val dao: HomePostDao,
    val postDataSource: PostDataSource
) {
    /** The number of cached posts. */
    suspend fun count(): Int = dao.count()

    @OptIn(ExperimentalPagingApi::class)
    fun getAll(pageSize: Int): Flow<PagingData<PostInfo>> =
        Pager(
            config = PagingConfig(pageSize),
            remoteMediator = PostRemoteMediator(dao, postDataSource)
        ) { dao.getAll() }.flow

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmStatic
        var instance: PostRepository? = null

        fun getInstance(dao: HomePostDao, postDataSource: PostDataSource): PostRepository =
            instance ?: synchronized(lock) {
                instance ?: PostRepository(dao, postDataSource).also { instance = it }
            }
    }
}
