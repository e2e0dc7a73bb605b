package api

import play.api.mvc._
import models.UUID

class Files extends Controller {
  def updateMetadata(id: UUID, extractor_id: String) = Action { NotImplemented }
  def getRDFUserMetadata(id: UUID, mappingNum: String) = Action { NotImplemented }
  def getPreviews(id: UUID) = Action { NotImplemented }
  def attachTexture(three_d_file_id: UUID, texture_id: UUID) = Action { NotImplemented }
  def updateLicense(id: UUID) = Action { NotImplemented }
  def follow(id: UUID, name: String) = Action { NotImplemented }
  def searchFilesUserMetadata() = Action { NotImplemented }
  def uploadToDataset(id: UUID, showPreviews: String, originalZipFile: String, flags: String) = Action { NotImplemented }
  def attachThumbnail(file_id: UUID, thumbnail_id: UUID) = Action { NotImplemented }
  def dumpFilesMetadata() = Action { NotImplemented }
  def getMetadataJsonLD(id: UUID) = Action { NotImplemented }
  def unfollow(id: UUID, name: String) = Action { NotImplemented }
  def addVersusMetadata(id: UUID) = Action { NotImplemented }
  def sendJob(fileId: UUID, fileType: String) = Action { NotImplemented }
  def reindex(id: UUID) = Action { NotImplemented }
  def isBeingProcessed(id: UUID) = Action { NotImplemented }
  def removeFile(id: UUID) = Action { NotImplemented }
  def getVersusMetadataJSON(id: UUID) = Action { NotImplemented }
  def removeTags(id: UUID) = Action { NotImplemented }
  def addMetadata(id: UUID) = Action { NotImplemented }
  def attachPreview(id: UUID, p_id: UUID) = Action { NotImplemented }
  def removeAllTags(id: UUID) = Action { NotImplemented }
  def getTexture(three_d_file_id: UUID, filename: String) = Action { NotImplemented }
  def downloadByDatasetAndFilename(dataset_id: UUID, filename: String, preview_id: UUID) = Action { NotImplemented }
  def get(id: UUID) = Action { NotImplemented }
  def setNotesHTML(id: UUID) = Action { NotImplemented }
  def attachQueryThumbnail(file_id: UUID, thumbnail_id: UUID) = Action { NotImplemented }
  def getRDFURLsForFile(id: UUID) = Action { NotImplemented }
  def addTags(id: UUID) = Action { NotImplemented }
  def searchFilesGeneralMetadata() = Action { NotImplemented }
  def addUserMetadata(id: UUID) = Action { NotImplemented }
  def getTags(id: UUID) = Action { NotImplemented }
  def upload(showPreviews: String, originalZipFile: String, flags: String) = Action { NotImplemented }
  def comment(id: UUID) = Action { NotImplemented }
  def list() = Action { NotImplemented }
  def filePreviewsList(id: UUID) = Action { NotImplemented }
  def attachGeometry(three_d_file_id: UUID, geometry_id: UUID) = Action { NotImplemented }
  def addMetadataJsonLD(id: UUID) = Action { NotImplemented }
  def uploadIntermediate(idAndFlags: String) = Action { NotImplemented }
  def download(id: UUID) = Action { NotImplemented }
  def getXMLMetadataJSON(id: UUID) = Action { NotImplemented }
  def downloadquery(id: UUID) = Action { NotImplemented }
  def extract(id: UUID) = Action { NotImplemented }
  def getTechnicalMetadataJSON(id: UUID) = Action { NotImplemented }
  def getUserMetadataJSON(id: UUID) = Action { NotImplemented }
}
