package com.evritor.community.comment;

import java.io.Serializable;

public class CommentsBean implements Serializable {
}
