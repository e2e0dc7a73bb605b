/*
 * Builds handler references for the space-related actions of the api.Spaces controller, one method
 * per action. Each method asks the running application's global settings for the controller
 * instance, falling back to Play's DefaultGlobal when no application is running. It calls the
 * action with the given arguments and pairs the result with a HandlerDef. That HandlerDef records
 * the controller and method names, the parameter classes, the HTTP verb, a comment string and the
 * path pattern. No state is kept between calls, so each call resolves the controller again.
 */
import Routes.{prefix => _prefix}
import play.core.Router._

package api.ref {

  /**
   * Every method follows the same shape, so adding an action means copying one and keeping the
   * names, verb and parameter classes in the HandlerDef consistent with the call it wraps.
   */
  class ReverseSpaces {

  
    /**
     * In the path pattern, each $name<[^/]+> segment stands for one or more characters other than
     * a slash. If the prefix were "/", the pattern would read
     * /api/spaces/$spaceId<[^/]+>/addDatasetToSpace/$datasetId<[^/]+>.
     */
    def addDatasetToSpace(spaceId:models.UUID, datasetId:models.UUID): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      // Calling addDatasetToSpace here only builds the action value; the request is not handled
      // until something runs that action.
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).addDatasetToSpace(spaceId, datasetId), HandlerDef(this, "api.Spaces", "addDatasetToSpace", Seq(classOf[models.UUID], classOf[models.UUID]), "POST", """""", _prefix + """api/spaces/$spaceId<[^/]+>/addDatasetToSpace/$datasetId<[^/]+>""")
      )
                  
    }
  
    /**
     * This shares the path api/spaces/$id<[^/]+> with get below, and the two are told apart only
     * by the verb, DELETE versus GET.
     */
    def removeSpace(id:models.UUID): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).removeSpace(id), HandlerDef(this, "api.Spaces", "removeSpace", Seq(classOf[models.UUID]), "DELETE", """""", _prefix + """api/spaces/$id<[^/]+>""")
      )
                  
    }
  
    /**
     * The parameter classes in Seq must line up in order and count with the arguments passed to
     * the controller, here two UUIDs.
     */
    def removeDataset(spaceId:models.UUID, datasetId:models.UUID): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).removeDataset(spaceId, datasetId), HandlerDef(this, "api.Spaces", "removeDataset", Seq(classOf[models.UUID], classOf[models.UUID]), "POST", """""", _prefix + """api/spaces/$spaceId<[^/]+>/removeDataset/$datasetId<[^/]+>""")
      )
                  
    }
  
    /**
     * The name argument is passed to the action but has no segment in the path pattern, which ends
     * at /follow.
     */
    def follow(id:models.UUID, name:String): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).follow(id, name), HandlerDef(this, "api.Spaces", "follow", Seq(classOf[models.UUID], classOf[String]), "POST", """""", _prefix + """api/spaces/$id<[^/]+>/follow""")
      )
                  
    }
  
    /**
     * With no parameters, the class list is an empty Seq, and the path api/spaces matches list
     * below except for the verb, POST versus GET.
     */
    def createSpace(): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).createSpace(), HandlerDef(this, "api.Spaces", "createSpace", Seq(), "POST", """""", _prefix + """api/spaces""")
      )
                  
    }
  
    /**
     * This mirrors follow: same parameter classes and verb, differing only in the final path
     * segment and the action called.
     */
    def unfollow(id:models.UUID, name:String): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).unfollow(id, name), HandlerDef(this, "api.Spaces", "unfollow", Seq(classOf[models.UUID], classOf[String]), "POST", """""", _prefix + """api/spaces/$id<[^/]+>/unfollow""")
      )
                  
    }
  
    /**
     * The user changes come from the request handled by the action; only the space id appears in
     * the path.
     */
    def updateUsers(id:models.UUID): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).updateUsers(id), HandlerDef(this, "api.Spaces", "updateUsers", Seq(classOf[models.UUID]), "POST", """""", _prefix + """api/spaces/$id<[^/]+>/updateUsers""")
      )
                  
    }
  
    /**
     * This is the only action in the set that changes membership and is declared with GET rather
     * than POST.
     */
    def removeUser(id:models.UUID, removeUser:String): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).removeUser(id, removeUser), HandlerDef(this, "api.Spaces", "removeUser", Seq(classOf[models.UUID], classOf[String]), "GET", """""", _prefix + """api/spaces/$id<[^/]+>/removeUser""")
      )
                  
    }
  
    /**
     * The pattern has the same two-id layout as addDatasetToSpace, with the collection id as the
     * last segment.
     */
    def addCollectionToSpace(spaceId:models.UUID, collectionId:models.UUID): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).addCollectionToSpace(spaceId, collectionId), HandlerDef(this, "api.Spaces", "addCollectionToSpace", Seq(classOf[models.UUID], classOf[models.UUID]), "POST", """""", _prefix + """api/spaces/$spaceId<[^/]+>/addCollectionToSpace/$collectionId<[^/]+>""")
      )
                  
    }
  
    /**
     * The GET counterpart of removeSpace's path, passing the single id through unchanged.
     */
    def get(id:models.UUID): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).get(id), HandlerDef(this, "api.Spaces", "get", Seq(classOf[models.UUID]), "GET", """""", _prefix + """api/spaces/$id<[^/]+>""")
      )
                  
    }
  
    /**
     * classOf[Option[String]] erases to the plain Option class, so the recorded parameter classes
     * cannot distinguish Option[String] from other Option types.
     */
    def listCanEdit(title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).listCanEdit(title, date, limit), HandlerDef(this, "api.Spaces", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", _prefix + """api/spaces/canEdit""")
      )
                  
    }
  
    /**
     * The update path adds an /update suffix after the id, so it does not collide with get or
     * removeSpace.
     */
    def updateSpace(id:models.UUID): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).updateSpace(id), HandlerDef(this, "api.Spaces", "updateSpace", Seq(classOf[models.UUID]), "POST", """""", _prefix + """api/spaces/$id<[^/]+>/update""")
      )
                  
    }
  
    /**
     * This is the only HandlerDef in the set whose comment string is not empty; it carries a
     * section banner instead.
     */
    def list(title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).list(title, date, limit), HandlerDef(this, "api.Spaces", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """ ----------------------------------------------------------------------
 SPACES ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/spaces""")
      )
                  
    }
  
    /**
     * The path uses removeCollection between the two ids, matching the removeDataset pattern for
     * collections.
     */
    def removeCollection(spaceId:models.UUID, collectionId:models.UUID): play.api.mvc.HandlerRef[_] = {    
      import play.api.mvc.HandlerRef
      new HandlerRef(
        play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Spaces]).removeCollection(spaceId, collectionId), HandlerDef(this, "api.Spaces", "removeCollection", Seq(classOf[models.UUID], classOf[models.UUID]), "POST", """""", _prefix + """api/spaces/$spaceId<[^/]+>/removeCollection/$collectionId<[^/]+>""")
      )
                  
    }
  
  }

}
