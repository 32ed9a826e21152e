package pelsario.exquests.client.img

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer
import javax.imageio.ImageIO
import net.minecraft.client.Minecraft
import net.minecraft.util.ResourceLocation
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.HttpClientBuilder

object AsyncImageLoader {

    const val URL_CONST = "URL::"
    const val FILE_CONST = "FILE::"
    const val RESOURCE_CONST = "RES::"

    /**
     * Data-class equality covers both path and consumer, so the set merges only requests that
     * share both.
     */
    data class ImageLoadingObject(val path: String, val consumer: Consumer<IGlImage>? = null)


    val client = HttpClientBuilder.create().build()
    /**
     * A ConcurrentHashMap, because the loader thread writes it while callers read it.
     */
    val images = ConcurrentHashMap<String, IGlImage>()
    /**
     * A plain HashSet, so every access is wrapped in synchronized(toLoad).
     */
    val toLoad = hashSetOf<ImageLoadingObject>()

    /**
     * True only while a non-empty batch is processed, and reset in the finally block.
     */
    private var isWorking = false

    val thread = Thread {
        try {
            // Only print an exception when its message differs from the previous one
            var prevExceptionMsg : String? = null
            // Runs until interrupted; an interrupt during a sleep throws, and the outer catch then
            // ends the thread for good.
            while (!Thread.interrupted()) {
                // Copies the set so that decoding runs without holding the lock; requests added
                // meanwhile wait for the next pass.
                val loading = synchronized(toLoad) { toLoad.clone() as HashSet<ImageLoadingObject> }
                if (loading.isNotEmpty()) {
                    isWorking = true
                    try {
                        loading.forEach { (path, consumer) ->
                            try {
                                if (path.startsWith(URL_CONST)) {
                                    val httpGet = HttpGet(path.replaceFirst(URL_CONST, ""))
                                    with(httpGet) {
                                        setHeader("Content-Type", "image/png")
                                        setHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/81.0.4044.138 Safari/537.36 OPR/68.0.3618.173")

                                    }
                                    client.execute(httpGet).use { response ->
                                        val entity = response.entity
                                        entity.content.use { inputStream ->
                                            val imageRaw = ImageIO.read(inputStream)
                                            // ImageIO.read gives null when no reader decodes the
                                            // data; nothing is cached or reported then, so a later
                                            // getOrLoadImage queues it again.
                                            if (imageRaw != null) {
                                                val image = GLImageSolo(imageRaw)
                                                images[path] = image
                                                consumer?.accept(image)
                                                imageRaw.flush()
                                            }
                                            // Pauses 25 ms after each URL fetch, which spaces out
                                            // consecutive downloads.
                                            Thread.sleep(25)
                                        }
                                    }
                                } else if (path.startsWith(FILE_CONST)) {
                                    val imageRaw = ImageIO.read(File(path.replaceFirst(FILE_CONST, "")))
                                    if (imageRaw != null) {
                                        val image = GLImageSolo(imageRaw)
                                        images[path] = image
                                        consumer?.accept(image)
                                        imageRaw.flush()
                                    }
                                } else if (path.startsWith(RESOURCE_CONST)) {

                                    val location = ResourceLocation(path.replaceFirst(RESOURCE_CONST, ""))
                                    try {
                                        Minecraft.func_71410_x().func_110442_L().func_110536_a(location).func_110527_b().use { inputStream ->
                                            val imageRaw = ImageIO.read(inputStream)
                                            if (imageRaw != null) {
                                                val image = GLImageSolo(imageRaw)
                                                images[path] = image
                                                consumer?.accept(image)
                                                imageRaw.flush()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        images[path] = GLImageSolo.WHITE
                                        consumer?.accept(GLImageSolo.WHITE)
                                        e.printStackTrace()
                                    }
                                }
                            } catch (exception: Exception) {
                                if (prevExceptionMsg != exception.message) {
                                    exception.printStackTrace()
                                    prevExceptionMsg = exception.message
                                }
                            }
                        }
                        // Removes the whole snapshot, failed entries included; an identical
                        // request queued during the batch is dropped with it.
                        synchronized(toLoad) { toLoad.removeAll(loading) }
                    } finally {
                        isWorking = false
                    }
                } else {
                    // Polls every 100 ms while the queue is empty.
                    Thread.sleep(100)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }.apply { start() }

    fun getOrLoadImageURL(url: String, onLoad: Consumer<IGlImage>? = null) = getOrLoadImage(URL_CONST + url, onLoad)
    fun getOrLoadImageFile(filePath: String, onLoad: Consumer<IGlImage>? = null) = getOrLoadImage(FILE_CONST + filePath, onLoad)
    /**
     * The resource key is the prefix plus the ResourceLocation's string form.
     */
    fun ResourceLocation.getOrLoadImageResource(onLoad: Consumer<IGlImage>? = null) = getOrLoadImage(RESOURCE_CONST + this, onLoad)


    /**
     * A cache hit returns at once and never calls onLoad; a miss returns WHITE, and onLoad fires
     * later only if decoding succeeds.
     */
    fun getOrLoadImage(path: String, onLoad: Consumer<IGlImage>? = null): IGlImage {
        val already = images[path]
        if (already != null)
            return already
        val obj = ImageLoadingObject(path, onLoad)
        synchronized(toLoad) {
            toLoad += obj
        }
        return GLImageSolo.WHITE
    }
}
