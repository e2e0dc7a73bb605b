/*
 * Keeps spaces as JSON documents in SpaceStore.spaces, each holding dataset and collection id
 * lists, followers, and a users object mapping user names to roles. Handlers look spaces up with
 * space, which answers 404 when one is missing, and write through change, which applies a function
 * to the stored document.
 */
package api

import play.api.libs.json._
import play.api.mvc._
import models.UUID
import services.{Docs, SignedIn, SpaceStore}

class Spaces extends Controller {
  private val roles = Set("Admin", "Editor", "Viewer")

  private def space(id: UUID)(f: JsObject => Result): Result =
    found(SpaceStore.spaces, id.stringify, s"space $id")(f)

  private def change(id: UUID)(f: JsObject => JsObject): Result = space(id) { _ =>
    SpaceStore.spaces.update(id.stringify)(f)
    Ok(Json.obj("status" -> "success"))
  }

  private def listed(title: Option[String], date: Option[String], limit: Int)(keep: JsObject => Boolean) =
    // Lists newest-added first, since the store keeps insertion order. title is a case-insensitive
    // substring match, date keeps spaces created strictly before it by string comparison, and
    // limit applies after filtering.
    Ok(JsArray(SpaceStore.spaces.all.reverse.filter(keep)
      .filter(s => title.forall(t => (s \ "name").as[String].toLowerCase.contains(t.toLowerCase)))
      .filter(s => date.forall((s \ "created").as[String] < _)).take(limit)))

  def createSpace() = Action(parse.json) { request =>
    (request.body \ "name").asOpt[String].filter(_.nonEmpty) match {
      case None => BadRequest(Json.obj("status" -> "name is required"))
      case Some(name) =>
        val id = UUID.generate().stringify
        // The creator becomes the space's Admin, and the empty id lists are set up front.
        SpaceStore.spaces.put(id, Json.obj("id" -> id, "name" -> name,
          "description" -> (request.body \ "description").asOpt[String].getOrElse[String](""), "created" -> Docs.now(),
          "datasets" -> Json.arr(), "collections" -> Json.arr(), "users" -> Json.obj(SignedIn.user(request) -> "Admin"),
          "followers" -> Json.arr()))
        Ok(Json.obj("id" -> id))
    }
  }

  def get(id: UUID) = Action { space(id)(Ok(_)) }

  def list(title: Option[String], date: Option[String], limit: Int) = Action { listed(title, date, limit)(_ => true) }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { request =>
    val user = SignedIn.user(request)
    // A space counts as editable when the signed-in user's role in it is Admin or Editor.
    listed(title, date, limit)(s => (s \ "users" \ user).asOpt[String].exists(Set("Admin", "Editor")))
  }

  def updateSpace(id: UUID) = Action(parse.json) { request =>
    // Only the name and description string fields are copied, and anything else in the body is
    // ignored.
    change(id)(_ ++ JsObject(Seq("name", "description").flatMap(f => (request.body \ f).asOpt[String].map(f -> JsString(_)))))
  }

  def removeSpace(id: UUID) = Action { space(id) { _ => SpaceStore.spaces.remove(id.stringify); Ok(Json.obj("status" -> "success")) } }

  def addDatasetToSpace(spaceId: UUID, datasetId: UUID) = Action { change(spaceId)(Docs.add(_, "datasets", datasetId.stringify)) }

  def removeDataset(spaceId: UUID, datasetId: UUID) = Action { change(spaceId)(Docs.drop(_, "datasets", datasetId.stringify)) }

  def addCollectionToSpace(spaceId: UUID, collectionId: UUID) = Action { change(spaceId)(Docs.add(_, "collections", collectionId.stringify)) }

  def removeCollection(spaceId: UUID, collectionId: UUID) = Action { change(spaceId)(Docs.drop(_, "collections", collectionId.stringify)) }

  def updateUsers(id: UUID) = Action(parse.json) { request =>
    request.body.asOpt[Map[String, String]] match {
      // Every role must be one of roles. Listed users are merged over the existing map, replacing
      // their roles, and unlisted users keep theirs.
      case Some(users) if users.values.forall(roles) =>
        change(id)(s => s ++ Json.obj("users" -> ((s \ "users").as[JsObject] ++ Json.toJson(users).as[JsObject])))
      case _ => BadRequest(Json.obj("status" -> s"roles are ${roles.mkString(", ")}"))
    }
  }

  /**
   * Removing an absent user leaves the space unchanged but still answers success.
   */
  def removeUser(id: UUID, removeUser: String) = Action { change(id)(s => s ++ Json.obj("users" -> ((s \ "users").as[JsObject] - removeUser))) }

  def follow(id: UUID, name: String) = Action { change(id)(Docs.add(_, "followers", name)) }

  def unfollow(id: UUID, name: String) = Action { change(id)(Docs.drop(_, "followers", name)) }
}
