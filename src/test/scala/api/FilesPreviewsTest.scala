/*
 * Checks that files can be linked to other files as previews, thumbnails, textures and geometries,
 * and read back through the file and query routes. Each test uploads the files it links.
 */
package api

import org.junit.Test
import org.junit.Assert._
import play.api.libs.json._
import play.api.test.Helpers._
import TestKit._

class FilesPreviewsTest {
  @Test def previews(): Unit = {
    val (id, p) = (uploaded("main"), uploaded("png", "p.png", "image/png"))
    json(POST, s"/api/files/$id/previews/$p")
    // getPreviews gives the blob route and content type of each preview, and listpreviews gives
    // its filename.
    assertEquals(Json.arr(Json.obj("pv_id" -> p, "pv_route" -> s"/api/files/$p/blob", "pv_contenttype" -> "image/png")), json(GET, s"/api/files/$id/getPreviews"))
    assertEquals(Json.arr(Json.obj("id" -> p, "filename" -> "p.png", "contentType" -> "image/png")), json(GET, s"/api/files/$id/listpreviews"))
    assertEquals(404, code(POST, s"/api/files/$id/previews/nothing"))
  }

  @Test def thumbnailsOfFilesAndQueries(): Unit = {
    val (id, query, t) = (uploaded("f"), uploaded("q"), uploaded("t"))
    json(POST, s"/api/files/$id/thumbnails/$t")
    json(POST, s"/api/queries/$query/thumbnails/$t")
    // Thumbnails set on a file and on a query both land in the target's "thumbnail" field.
    assertEquals(Seq(t, t), Seq(id, query).map(i => (json(GET, s"/api/files/$i/metadata") \ "thumbnail").as[String]))
  }

  @Test def queryDownload(): Unit = {
    val r = go(GET, s"/api/queries/${uploaded("query bytes", "q.jpg", "image/jpeg")}")
    // Queries are downloaded as attachments named after the stored filename.
    assertEquals(("query bytes", Some("attachment; filename=\"q.jpg\"")), (contentAsString(r), header(CONTENT_DISPOSITION, r)))
  }

  @Test def texturesAndGeometries(): Unit = {
    val (model, texture, geometry) = (uploaded("obj"), uploaded("tex", "skin.jpg", "image/jpeg"), uploaded("geo", "g.bin"))
    json(POST, s"/api/files/$model/3dTextures/$texture")
    json(POST, s"/api/files/$model/geometries/$geometry")
    assertEquals((Json.arr(texture), Json.arr(geometry)), (json(GET, s"/api/files/$model/metadata") \ "textures", json(GET, s"/api/files/$model/metadata") \ "geometries"))
    // A texture can be fetched by its filename under the model, while a geometry cannot, which
    // gives 404.
    assertEquals("tex", contentAsString(go(GET, s"/api/files/$model/skin.jpg")))
    assertEquals(404, code(GET, s"/api/files/$model/g.bin"))
  }
}
