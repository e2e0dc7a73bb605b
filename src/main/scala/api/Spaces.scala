package api

import play.api.mvc._
import models.UUID

class Spaces extends Controller {
  def addDatasetToSpace(spaceId: UUID, datasetId: UUID) = Action { NotImplemented }
  def removeSpace(id: UUID) = Action { NotImplemented }
  def removeDataset(spaceId: UUID, datasetId: UUID) = Action { NotImplemented }
  def follow(id: UUID, name: String) = Action { NotImplemented }
  def createSpace() = Action { NotImplemented }
  def unfollow(id: UUID, name: String) = Action { NotImplemented }
  def updateUsers(id: UUID) = Action { NotImplemented }
  def removeUser(id: UUID, removeUser: String) = Action { NotImplemented }
  def addCollectionToSpace(spaceId: UUID, collectionId: UUID) = Action { NotImplemented }
  def get(id: UUID) = Action { NotImplemented }
  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { NotImplemented }
  def updateSpace(id: UUID) = Action { NotImplemented }
  def list(title: Option[String], date: Option[String], limit: Int) = Action { NotImplemented }
  def removeCollection(spaceId: UUID, collectionId: UUID) = Action { NotImplemented }
}
