package api

import play.api.mvc._
import models.UUID

class Extractions extends Controller {
  def addExtractorInfo() = Action { NotImplemented }
  def getExtractorServersIP() = Action { NotImplemented }
  def getDTSRequests() = Action { NotImplemented }
  def multipleUploadByURL() = Action { NotImplemented }
  def fetch(id: UUID) = Action { NotImplemented }
  def checkExtractorsStatus(id: UUID) = Action { NotImplemented }
  def getExtractorInfo(id: UUID) = Action { NotImplemented }
  def uploadByURL() = Action { NotImplemented }
  def getExtractorInputTypes() = Action { NotImplemented }
  def listExtractors() = Action { NotImplemented }
  def getExtractorDetails() = Action { NotImplemented }
  def uploadExtract(showPreviews: String) = Action { NotImplemented }
  def checkExtractionsStatuses(id: UUID) = Action { NotImplemented }
  def submitExtraction(id: UUID) = Action { NotImplemented }
  def getExtractorNames() = Action { NotImplemented }
}
