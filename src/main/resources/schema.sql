-- 数据库表结构：启动时执行，表已存在时不做处理

CREATE TABLE IF NOT EXISTS `academic_school_category` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `name` TEXT,
    `sort` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `academic_school` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` VARCHAR(64) NOT NULL,
    `doctor_name` TEXT,
    `doctor_desc` TEXT,
    `doctor_img_id` VARCHAR(64),
    `doctor_img_url` TEXT,
    `school` TEXT,
    `feature_method` TEXT,
    `advantage` TEXT,
    `personal_works` TEXT,
    `achievements` TEXT,
    `heritages` TEXT,
    `medical_cases` TEXT,
    `prescriptions` TEXT,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `activity` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `name` TEXT,
    `id` VARCHAR(64) NOT NULL,
    `activity_type` VARCHAR(64),
    `studio_id` VARCHAR(64),
    `start_time` DATETIME,
    `status` TEXT,
    `end_time` DATETIME,
    `content` TEXT,
    `cover_id` VARCHAR(64),
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `activity_user` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `activity_id` VARCHAR(64),
    `user_id` VARCHAR(64),
    `id` VARCHAR(64) NOT NULL,
    `status` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `system_users` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `id` BIGINT NOT NULL,
    `login_id` VARCHAR(64),
    `username` TEXT,
    `user_code` TEXT,
    `password` TEXT,
    `nickname` TEXT,
    `remark` TEXT,
    `staff_name` TEXT,
    `subor_ward_code` TEXT,
    `subor_dept_code` TEXT,
    `user_type` TEXT,
    `organ_code` TEXT,
    `pic_name` TEXT,
    `pic_sign` TEXT,
    `pic_sign_src` INT,
    `hospital_name` TEXT,
    `user_source` INT,
    `n_level` TEXT,
    `c_level` TEXT,
    `position` TEXT,
    `email` TEXT,
    `mobile` TEXT,
    `sex` INT,
    `avatar` TEXT,
    `emp_degree` TEXT,
    `login_ip` TEXT,
    `login_date` DATETIME,
    `ca_id` VARCHAR(64),
    `ca_enable` INT,
    `hospital_id` VARCHAR(64),
    `deleted` INT NOT NULL DEFAULT 0,
    `valid_flag` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `application` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `studio_id` VARCHAR(64),
    `apply_time` DATETIME,
    `id` VARCHAR(64) NOT NULL,
    `audit_time` DATETIME,
    `apply_user_id` VARCHAR(64),
    `status` TEXT,
    `audit_opinion` TEXT,
    `audit_user_id` VARCHAR(64),
    `teacher_id` VARCHAR(64),
    `contract_id` VARCHAR(64),
    `student_type` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `comment_record` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `target_type` TEXT,
    `target_id` VARCHAR(64),
    `comment_score` DOUBLE,
    `comment_text` TEXT,
    `comment_time` DATETIME,
    `comment_user_id` VARCHAR(64),
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `copying_record` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `user_id` VARCHAR(64),
    `target_id` VARCHAR(64),
    `prescription_id` VARCHAR(64),
    `type` TEXT,
    `other_measure` TEXT,
    `note` TEXT,
    `comment_status` TEXT DEFAULT '0',
    `target_type` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `copying_record_herb_ref` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `copying_record_id` VARCHAR(64),
    `herb_id` VARCHAR(64),
    `unit_id` VARCHAR(64),
    `amount` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `system_dict_data` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` BIGINT NOT NULL,
    `sort` INT,
    `label` TEXT,
    `value` TEXT,
    `dict_type` TEXT,
    `status` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `evaluation_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `studio_id` VARCHAR(64),
    `year` TEXT,
    `pass_score` DECIMAL(18,4),
    `status` TEXT,
    `total_num` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `evaluation_rule` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `evaluation_id` VARCHAR(64),
    `rule_name` TEXT,
    `rule_desc` TEXT,
    `max_score` DECIMAL(18,4),
    `single_score` DECIMAL(18,4),
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `evaluation_user` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `user_id` VARCHAR(64),
    `evaluation_id` VARCHAR(64),
    `result_score` DECIMAL(18,4),
    `result_status` TEXT,
    `score_detail` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `exam_info` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `exam_id` VARCHAR(64),
    `content_text` TEXT,
    `content_data` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `exam_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `name` TEXT,
    `studio_id` VARCHAR(64),
    `start_time` DATETIME,
    `end_time` DATETIME,
    `total_num` INT,
    `status` TEXT,
    `pass_score` DECIMAL(18,4),
    `retake_times` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `exam_record_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `exam_id` VARCHAR(64),
    `user_id` VARCHAR(64),
    `exam_user_id` VARCHAR(64),
    `objective_score` DECIMAL(18,4),
    `subjective_score` DECIMAL(18,4),
    `total_score` DECIMAL(18,4),
    `result_status` TEXT,
    `submit_time` DATETIME,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `exam_user_answer_info` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `exam_record_id` VARCHAR(64),
    `exam_user_id` VARCHAR(64),
    `question_num` INT,
    `question_text` TEXT,
    `question_type` TEXT,
    `answer` TEXT,
    `score` DECIMAL(18,4),
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `exam_user_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `exam_id` VARCHAR(64),
    `user_id` VARCHAR(64),
    `exam_record_id` VARCHAR(64),
    `status` TEXT DEFAULT '1',
    `objective_score` DECIMAL(18,4),
    `subjective_score` DECIMAL(18,4),
    `total_score` DECIMAL(18,4),
    `result_status` TEXT,
    `submit_time` DATETIME,
    `retake_times` INT DEFAULT 0,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `herb_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `name` TEXT,
    `status` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `herb_unit_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `name` TEXT,
    `code` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `heritage_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `type` VARCHAR(64),
    `studio_id` VARCHAR(64),
    `name` TEXT,
    `start_time` DATETIME,
    `end_time` DATETIME,
    `content` TEXT,
    `cover_id` VARCHAR(64),
    `video_id` VARCHAR(64),
    `heritage_index` TEXT,
    `status` TEXT,
    `source` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `heritage_user_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` VARCHAR(64) NOT NULL,
    `heritage_id` VARCHAR(64),
    `user_id` VARCHAR(64),
    `status` TEXT,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `creator` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `hospital_user` (
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` VARCHAR(64) NOT NULL,
    `user_id` BIGINT,
    `user_name` TEXT,
    `password` TEXT,
    `alias` TEXT,
    `avatar` TEXT,
    `avatar_id` VARCHAR(64),
    `hospital_id` VARCHAR(64),
    `dept` TEXT,
    `user_desc` TEXT,
    `user_type` TEXT,
    `user_login_role` TEXT,
    `job_number` TEXT,
    `position` TEXT,
    `mobile` TEXT,
    `gender` TEXT,
    `email` TEXT,
    `leader` TEXT,
    `tcm_doctor_id` VARCHAR(64),
    `tcm_studio_id` VARCHAR(64),
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `creator` TEXT,
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `updater` TEXT,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `valid_flag` INT,
    `status` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `medical_case` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` VARCHAR(64) NOT NULL,
    `studio_id` VARCHAR(64),
    `type` VARCHAR(64),
    `case_source` TEXT,
    `record_number` TEXT,
    `patient_name` TEXT,
    `patient_gender` TEXT,
    `birthday` DATETIME,
    `first_visit_date` DATETIME,
    `disease_name` TEXT,
    `pattern_name` TEXT,
    `rules` TEXT,
    `medical_index` TEXT,
    `sync_time` DATETIME,
    `status` TEXT,
    `case_file_id` VARCHAR(64),
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `case_name` TEXT,
    `audit_opinion` TEXT,
    `audit_user_id` VARCHAR(64),
    `audit_time` DATETIME,
    `present_illness` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `medical_case_herb_ref` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` VARCHAR(64) NOT NULL,
    `medical_id` VARCHAR(64),
    `herb_id` VARCHAR(64),
    `unit_id` VARCHAR(64),
    `amount` INT,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `case_record_id` VARCHAR(64),
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `medical_case_record` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` VARCHAR(64) NOT NULL,
    `case_id` VARCHAR(64),
    `visit_date` DATETIME,
    `doctor_id` VARCHAR(64),
    `prescription_id` VARCHAR(64),
    `effect` TEXT,
    `other_measure` TEXT,
    `tongue_pulse_icon_id` VARCHAR(64),
    `tongue_pulse_icon_url` TEXT,
    `pulse_waveform_icon_id` VARCHAR(64),
    `pulse_waveform_icon_url` TEXT,
    `note` TEXT,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `medical_dictionary` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` INT NOT NULL AUTO_INCREMENT,
    `code` TEXT,
    `type` VARCHAR(64),
    `name` TEXT,
    `level` INT,
    `parent_code` TEXT,
    `status` TEXT,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `system_oauth2_access_token` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` BIGINT NOT NULL,
    `access_token` TEXT,
    `refresh_token` TEXT,
    `user_id` BIGINT,
    `user_type` INT,
    `client_id` VARCHAR(64),
    `scopes` TEXT,
    `expires_time` DATETIME,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `system_oauth2_refresh_token` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` BIGINT NOT NULL,
    `refresh_token` TEXT,
    `user_id` BIGINT,
    `user_type` INT,
    `client_id` VARCHAR(64),
    `scopes` TEXT,
    `expires_time` DATETIME,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `prescription_herb_ref` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `prescription_id` VARCHAR(64),
    `herb_id` VARCHAR(64),
    `unit_id` VARCHAR(64),
    `amount` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `prescription_lib` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `name` TEXT,
    `type` TEXT,
    `status` TEXT,
    `pattern_code` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `system_resource` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `file_path` TEXT,
    `id` VARCHAR(64) NOT NULL,
    `file_name` TEXT,
    `file_format` TEXT,
    `file_size` TEXT,
    `pic_size` TEXT,
    `remark` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `studio` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` VARCHAR(64) NOT NULL,
    `full_name` TEXT,
    `short_name` TEXT,
    `hospital_id` VARCHAR(64),
    `heir_num` INT DEFAULT 0,
    `clinical_talents_num` INT DEFAULT 0,
    `studio_desc` TEXT,
    `square_diagram_id` VARCHAR(64),
    `square_diagram_url` TEXT,
    `logo_id` VARCHAR(64),
    `logo_url` TEXT,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `studio_user` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `id` VARCHAR(64) NOT NULL,
    `studio_id` VARCHAR(64),
    `user_id` VARCHAR(64),
    `studio_role` VARCHAR(64),
    `status` TEXT,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `study_note` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `user_id` VARCHAR(64),
    `target_id` VARCHAR(64),
    `title` TEXT,
    `content` TEXT,
    `comment_status` TEXT DEFAULT '0',
    `target_type` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `thesis_patent` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `user_id` VARCHAR(64),
    `id` VARCHAR(64) NOT NULL,
    `author` TEXT,
    `file_id` VARCHAR(64),
    `comment_status` TEXT,
    `type` TEXT,
    `name` TEXT,
    `source` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `hospital_user_detail` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `user_id` VARCHAR(64),
    `birthday` DATETIME,
    `id_type` TEXT,
    `id_number` TEXT,
    `native_place` TEXT,
    `nationality` TEXT,
    `political_status` TEXT,
    `marital_status` TEXT,
    `height` TEXT,
    `weight` TEXT,
    `bank_card_num` TEXT,
    `landline` TEXT,
    `cornet` TEXT,
    `address` TEXT,
    `contact_name` TEXT,
    `contact_mobile` TEXT,
    `contact_relation` TEXT,
    `arrive_hospital_time` DATETIME,
    `join_work_time` DATETIME,
    `contract_expiration_time` DATETIME,
    `re_employment_time` DATETIME,
    `employee_nature` TEXT,
    `work_remark` TEXT,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `hospital_user_education` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `user_id` VARCHAR(64),
    `start_time` DATETIME,
    `end_time` DATETIME,
    `school` TEXT,
    `major` TEXT,
    `qualification` TEXT,
    `education_type` TEXT,
    `degree` TEXT,
    `degree_time` DATETIME,
    PRIMARY KEY (`id`)
);

CREATE TABLE IF NOT EXISTS `hospital_user_work` (
    `create_time` DATETIME DEFAULT CURRENT_TIMESTAMP,
    `update_time` DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    `creator` TEXT,
    `updater` TEXT,
    `deleted` BIT(1) NOT NULL DEFAULT 0,
    `tenant_id` VARCHAR(64),
    `revision` INT,
    `id` VARCHAR(64) NOT NULL,
    `user_id` VARCHAR(64),
    `start_time` DATETIME,
    `end_time` DATETIME,
    `work_unit` TEXT,
    `position` TEXT,
    `work_title` TEXT,
    `certifier` TEXT,
    `work_remark` TEXT,
    PRIMARY KEY (`id`)
);
